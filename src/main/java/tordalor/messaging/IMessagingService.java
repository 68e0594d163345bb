/*
 * Service contract for finding messenger providers by id, building a messenger from stored
 * settings, and creating preference panels. The registry name is the interface's fully qualified
 * class name, which the plugin uses when registering the implementation.
 */
package tordalor.messaging;

import java.util.List;

import seeme.system.service.IService;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.prefs.IMessagingServicePrefPanelProvider;
import tordalor.messaging.prefs.MessengerPrefPanel;

public interface IMessagingService extends IService {

	public static final String SERVICE_NAME = IMessagingService.class.getName();

	public IMessengerProvider getMessengerProvider(String messengerId);

	public List<IMessengerProvider> getAvailableProviders();
	
	public IMessenger getMessenger(SettingsStore settings);

	public IMessagingServicePrefPanelProvider createPrefPanelProvider(SettingsStore settings, String name);
	
	public MessengerPrefPanel createPrefPanel(SettingsStore settings);
}
