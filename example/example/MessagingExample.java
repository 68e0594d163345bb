/*
 * Runs the plug-in outside its host. Two loopback providers go into the context's service manager,
 * then MessagingService is started and the messaging service it publishes there is taken back. A
 * preference panel built on a SettingsStore lets the user choose a provider, and the same store
 * then yields the messenger. The messenger is connected and sends every program argument, while a
 * listener prints each message that reaches it.
 */
package example;

import javax.swing.JOptionPane;

import loopback.LoopbackMessengerProvider;

import plugins.MessagingService;

import seeme.system.SeeMeContextFactory;
import seeme.system.service.ServiceManager;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.IMessage;
import tordalor.messaging.IMessageListener;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.IMessengerProvider;
import tordalor.messaging.prefs.MessengerPrefPanel;

/**
 * Does the host program's part: registers two stand-in providers, starts the plug-in, lets the
 * user pick a provider and sends each program argument through its messenger.
 */
public class MessagingExample {

	public static void main(String[] args) throws Exception {
		ServiceManager serviceManager = SeeMeContextFactory.getContext().getServiceManager();
		serviceManager.registerService(IMessengerProvider.SERVICE_NAME,
			new LoopbackMessengerProvider("loopback-a", "Loopback A", "First loopback messenger"), null);
		serviceManager.registerService(IMessengerProvider.SERVICE_NAME,
			new LoopbackMessengerProvider("loopback-b", "Loopback B", "Second loopback messenger"), null);

		MessagingService plugIn = new MessagingService();
		plugIn.init();
		// get(0) relies on init having published a messaging service; an empty list would make it
		// throw.
		IMessagingService service = serviceManager.getServices(IMessagingService.SERVICE_NAME,
			IMessagingService.class).get(0);

		// Settings the host had saved before.
		SettingsStore settings = new SettingsStore();
		// A messenger-id given as a system property preselects a provider id, as a saved setting
		// would.
		if (System.getProperty("messenger-id") != null) {
			settings.put("messenger-id", System.getProperty("messenger-id"));
		}

		MessengerPrefPanel panel = service.createPrefPanel(settings);
		if (JOptionPane.showConfirmDialog(null, panel, "Messaging", JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			// Only OK writes the panel's choices into the store; on cancel, getMessenger below
			// sees the store as it was before the dialog.
			panel.saveSettings();
		}

		IMessenger messenger = service.getMessenger(settings);
		// The tests show null when the store holds no messenger-id, so an unconfigured run ends
		// here.
		if (messenger == null) {
			System.out.println("No messenger is active.");
		} else {
			messenger.addMessageListener(new IMessageListener() {

				@Override
				public void onMessage(IMessage message) {
					System.out.println(message.getFrom() + " -> " + message.getTo() + ": " + message.getBody());
				}
			});
			// connect comes before any send; a messenger that refuses to send while unconnected
			// throws MessengerException, which main lets through.
			messenger.connect();
			for (String arg : args) {
				// Each argument is addressed to "loopback" with no payload.
				messenger.sendMessage(messenger.prepareMessage("loopback", arg, null));
			}
		}
		// shutdown takes the published service off the manager again, as the tests check.
		plugIn.shutdown();
	}
}
