// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.plugin;

public class PlugInException extends Exception {

	private static final long serialVersionUID = 1L;
}
