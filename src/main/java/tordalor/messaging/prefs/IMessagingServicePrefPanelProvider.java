/*
 * Extends the preference panel provider contract with a factory for messenger panels.
 */
package tordalor.messaging.prefs;

import seeme.gui.prefs.IPrefPanelProvider;

public interface IMessagingServicePrefPanelProvider extends IPrefPanelProvider
{
    /**
     * Returns a panel to be loaded with init and stored with saveSettings.
     */
    public MessengerPrefPanel create();
}
