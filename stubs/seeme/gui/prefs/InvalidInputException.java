// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.gui.prefs;

public class InvalidInputException extends Exception {

	private static final long serialVersionUID = 1L;
}
