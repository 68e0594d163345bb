// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.plugin;

public interface ServicePlugIn {

	public void init() throws PlugInException;

	public void shutdown() throws PlugInException;
}
