// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.gui.prefs;

import javax.swing.JPanel;

public abstract class AbstractPrefPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public enum Exitcode {
		OK, RESTART_REQUIRED
	}

	protected String title;
}
