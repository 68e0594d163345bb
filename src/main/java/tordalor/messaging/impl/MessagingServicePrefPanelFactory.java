package tordalor.messaging.impl;

import seeme.utils.settings.SettingsStore;

import tordalor.messaging.prefs.IMessagingServicePrefPanelProvider;

/**
 * Factory that keeps the settings, title and service. Each create builds a new preference panel,
 * which reads the stored messenger id and the provider list at that moment; init is left to the
 * caller.
 */
class MessagingServicePrefPanelFactory implements IMessagingServicePrefPanelProvider {

	private SettingsStore settings;
	private MessagingServiceImpl messagingService;

	private String name;

	MessagingServicePrefPanelFactory(SettingsStore settings, String name, MessagingServiceImpl messagingService) {
		this.settings = settings;
		this.name = name;
		this.messagingService = messagingService;
	}

	@Override
	public MessagingServicePrefPanel create() {
		return new MessagingServicePrefPanel(settings, name, messagingService);
	}
}
