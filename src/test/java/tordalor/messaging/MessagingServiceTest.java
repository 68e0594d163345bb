/*
 * Tests MessagingService through the service manager it publishes in. Each test starts the
 * plug-in, reaches the published IMessagingService and drives it with two loopback providers whose
 * ids are a and b. Provider registrations are recorded so that tearDown can undo them and shut the
 * plug-in down. The manager comes from the shared context, so without this cleanup providers and
 * services would carry into the next test. The store holds messenger-id and per-provider address
 * keys such as a-address, which the panel and messenger tests read back.
 */
package tordalor.messaging;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import loopback.LoopbackMessengerProvider;

import org.junit.After;
import org.junit.Test;

import plugins.MessagingService;

import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.AbstractPrefPanel.Exitcode;
import seeme.system.SeeMeContextFactory;
import seeme.system.service.ServiceManager;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.prefs.IMessagingServicePrefPanelProvider;
import tordalor.messaging.prefs.MessengerPrefPanel;

public class MessagingServiceTest {

	private final ServiceManager serviceManager = SeeMeContextFactory.getContext().getServiceManager();
	private final MessagingService plugIn = new MessagingService();
	private final SettingsStore settings = new SettingsStore();
	private final IMessengerProvider a = new LoopbackMessengerProvider("a", "A", "first");
	private final IMessengerProvider b = new LoopbackMessengerProvider("b", "B", "second");
	/**
	 * Every provider added through register, so that tearDown unregisters exactly those.
	 */
	private final List<IMessengerProvider> registered = new ArrayList<IMessengerProvider>();

	@After
	public void tearDown() throws Exception {
		plugIn.shutdown();
		for (IMessengerProvider provider : registered) {
			serviceManager.unregisterService(IMessengerProvider.SERVICE_NAME, provider);
		}
	}

	private void register(IMessengerProvider... providers) {
		for (IMessengerProvider provider : providers) {
			serviceManager.registerService(IMessengerProvider.SERVICE_NAME, provider, null);
			registered.add(provider);
		}
	}

	private List<IMessagingService> services() {
		return serviceManager.getServices(IMessagingService.SERVICE_NAME, IMessagingService.class);
	}

	/**
	 * Tests that call this and then init again rely on a repeated init not publishing a second
	 * service.
	 */
	private IMessagingService service() throws Exception {
		plugIn.init();
		return services().get(0);
	}

	@Test
	public void initRegistersOneServiceUntilShutdown() throws Exception {
		IMessagingService first = service();
		// A second init while running must leave exactly the one service already published.
		plugIn.init();
		assertEquals(Arrays.asList(first), services());
		plugIn.shutdown();
		assertTrue(services().isEmpty());
		plugIn.init();
		assertEquals(1, services().size());
		// After shutdown, init publishes a new service object rather than reusing the old one.
		assertNotSame(first, services().get(0));
	}

	@Test
	public void findsRegisteredProvidersById() throws Exception {
		IMessagingService service = service();
		// Lookups go to the manager at call time: a is unknown now, but once registered after the
		// service exists, it is found.
		assertNull(service.getMessengerProvider("a"));
		register(a, b);
		assertEquals(Arrays.asList(a, b), service.getAvailableProviders());
		assertSame(a, service.getMessengerProvider("a"));
		assertSame(b, service.getMessengerProvider("b"));
		assertNull(service.getMessengerProvider("c"));
		// A null id gives null rather than an exception.
		assertNull(service.getMessengerProvider(null));
	}

	@Test
	public void buildsMessengerOfSavedProvider() throws Exception {
		register(a, b);
		IMessagingService service = service();
		// With no messenger-id in the store, no messenger is built.
		assertNull(service.getMessenger(settings));
		settings.put("messenger-id", "b");
		settings.put("a-address", "alice");
		settings.put("b-address", "bob");
		IMessenger messenger = service.getMessenger(settings);
		Inbox inbox = new Inbox();
		messenger.addMessageListener(inbox);
		messenger.connect();
		messenger.sendMessage(messenger.prepareMessage("carol", "hi", null));
		// The loopback messenger hands the sent message to its listeners with from set to the
		// provider's <id>-address value. "bob" therefore proves that b, the saved provider, built
		// the messenger.
		assertEquals("bob", inbox.messages.get(0).getFrom());
	}

	@Test
	public void prefPanelActivatesSelectedProviderAndSavesAllPanels() throws Exception {
		register(a, b);
		settings.put("messenger-id", "b");
		MessengerPrefPanel panel = service().createPrefPanel(settings);
		// Component indexes follow the panel's layout: 1 is the selector, 2 the activate button
		// and 4 the label naming the active provider. A layout change breaks these casts.
		JComboBox selector = (JComboBox) panel.getComponent(1);
		JButton activate = (JButton) panel.getComponent(2);
		JLabel active = (JLabel) panel.getComponent(4);
		assertSame(b, selector.getSelectedItem());
		assertEquals("B", active.getText());
		// Activate stays disabled while the selected provider is already the active one.
		assertFalse(activate.isEnabled());

		selector.setSelectedItem(a);
		assertTrue(activate.isEnabled());
		activate.doClick();
		// Clicking activate makes the selection active, shown by its name.
		assertEquals("A", active.getText());

		assertEquals(Exitcode.OK, panel.saveSettings());
		assertEquals("a", settings.get("messenger-id", null));
		// saveSettings stores the activated id and also saves each provider's own panel. The
		// loopback address fields start empty, so each writes "" under its address key.
		assertEquals("", settings.get("a-address", null));
		assertEquals("", settings.get("b-address", null));
	}

	@Test
	public void prefPanelAsksForRestartWhenAProviderPanelDoes() throws Exception {
		// This provider's config panel always reports RESTART_REQUIRED. The combined panel must
		// pass that on even though provider a's panel returns OK.
		register(a, new LoopbackMessengerProvider("r", "R", "restart") {

			@Override
			public MessengerPrefPanel getConfigPanel(SettingsStore settings) {
				return new MessengerPrefPanel() {

					@Override
					public void init() {
					}

					@Override
					public Exitcode saveSettings() {
						return Exitcode.RESTART_REQUIRED;
					}
				};
			}
		});
		assertEquals(Exitcode.RESTART_REQUIRED, service().createPrefPanel(settings).saveSettings());
	}

	@Test
	public void prefPanelWithoutProvidersShowsNoticeAndSavesNoId() throws Exception {
		MessengerPrefPanel panel = service().createPrefPanel(settings);
		// With no providers, the panel holds only a notice label whose text comes from the
		// plug-in's bundle under no-messenger.
		assertEquals(1, panel.getComponentCount());
		assertEquals(SeeMeResourceGrabber.getText(MessagingService.class, "no-messenger"),
			((JLabel) panel.getComponent(0)).getText());
		assertEquals(Exitcode.OK, panel.saveSettings());
		// The default "unset" would come back only for a missing key. Null here means saveSettings
		// stored the key with a null id.
		assertNull(settings.get("messenger-id", "unset"));
	}

	@Test
	public void panelProviderCreatesNewTitledPanels() throws Exception {
		IMessagingServicePrefPanelProvider provider = service().createPrefPanelProvider(settings, "Messaging");
		MessengerPrefPanel first = provider.create();
		MessengerPrefPanel second = provider.create();
		// create builds a fresh panel on each call.
		assertNotSame(first, second);
		// title is a protected field without a getter, so reflection reads it from each panel.
		Field title = AbstractPrefPanel.class.getDeclaredField("title");
		title.setAccessible(true);
		assertEquals("Messaging", title.get(first));
		assertEquals("Messaging", title.get(second));
	}

	/**
	 * Collects every delivered message in arrival order; MessengerBaseTest uses it too.
	 */
	static class Inbox implements IMessageListener {

		final List<IMessage> messages = new ArrayList<IMessage>();

		@Override
		public void onMessage(IMessage message) {
			messages.add(message);
		}
	}
}
