/*
 * Service implementation that asks the current context's service manager for messenger providers
 * on every call and selects one by the "messenger-id" setting. It then delegates messenger and
 * configuration creation to that provider. The preference panel paths pass this instance along, so
 * a panel lists the same providers.
 */
package tordalor.messaging.impl;

import java.util.List;

import seeme.system.SeeMeContextFactory;
import seeme.system.service.ServiceAdapter;
import seeme.system.service.ServiceEvent;
import seeme.system.service.ServiceManager;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.IMessengerProvider;
import tordalor.messaging.prefs.MessengerPrefPanel;

public class MessagingServiceImpl extends ServiceAdapter<IMessengerProvider> implements IMessagingService {

	public MessagingServiceImpl() {
		super(IMessengerProvider.SERVICE_NAME);
	}

	protected void serviceChangedFiltered(ServiceEvent aEvent) {
	}

	@Override
	public IMessengerProvider getMessengerProvider(String messengerId) {
		List<IMessengerProvider> services = getAvailableProviders();

		if (services == null || services.isEmpty()) {
			return null;
		}

		// Linear scan that returns the first provider whose id equals messengerId. A null id
		// matches none, because equals(null) is false, so null is returned.
		for (IMessengerProvider provider : services) {
			if (provider.getId().equals(messengerId)) {
				return provider;
			}

		}

		return null;
	}

	@Override
	public MessagingServicePrefPanelFactory createPrefPanelProvider(SettingsStore settings, String name) {
		return new MessagingServicePrefPanelFactory(settings, name, this);
	}

	@Override
	public List<IMessengerProvider> getAvailableProviders() {
		ServiceManager serviceManager = SeeMeContextFactory.getContext().getServiceManager();
		return serviceManager.getServices(IMessengerProvider.SERVICE_NAME, IMessengerProvider.class);
	}

	@Override
	public IMessenger getMessenger(SettingsStore settings) {
		// A missing setting yields null, which maps to no provider and therefore to a null
		// messenger.
		String messengerId = settings.get("messenger-id", null);
		IMessengerProvider provider = getMessengerProvider(messengerId);

		if (provider == null) {
			return null;
		}
		return provider.getMessenger(settings);
	}
	
	@Override
	public MessengerPrefPanel createPrefPanel(SettingsStore settings) {
		MessengerPrefPanel panel = new MessagingServicePrefPanel(settings, null, this);
		// Panels from createPrefPanelProvider skip this step, so their init is left to the caller.
		panel.init();
		return panel;
	}
}
