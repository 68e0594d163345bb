package tordalor.messaging.prefs;

import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.InvalidInputException;

/**
 * Subclasses load current settings in init and persist them in saveSettings, which signals bad
 * input by throwing InvalidInputException.
 */
public abstract class MessengerPrefPanel extends AbstractPrefPanel
{
    private static final long serialVersionUID = 3625446402849266647L;

    /**
     * Initializes the panel with the current settings.
     */
    public abstract void init();

    /**
     * Saves the settings.
     * @throws InvalidInputException if input is invalid
     */
    public abstract Exitcode saveSettings() throws InvalidInputException;
}
