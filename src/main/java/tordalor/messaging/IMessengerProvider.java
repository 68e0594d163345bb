/*
 * Pluggable messenger backend identified by getId, which the messaging service matches against the
 * stored messenger id. It builds both a messenger and a configuration panel from the same
 * settings.
 */
package tordalor.messaging;

import seeme.utils.settings.SettingsStore;

import tordalor.messaging.prefs.MessengerPrefPanel;

public interface IMessengerProvider {

	public static final String SERVICE_NAME = IMessengerProvider.class.getName();

	public String getName();

	public String getDescription();

	public String getId();

	public IMessenger getMessenger(SettingsStore settings);
	
	public MessengerPrefPanel getConfigPanel(SettingsStore settings);
}
