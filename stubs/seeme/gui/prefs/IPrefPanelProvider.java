// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.gui.prefs;

public interface IPrefPanelProvider {

	public AbstractPrefPanel create();
}
