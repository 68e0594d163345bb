// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.gui;

import java.util.ResourceBundle;

import seeme.plugin.PlugInDetail;

public class SeeMeResourceGrabber {

	/**
	 * The text for the key from the bundle that the plug-in's PlugInDetail names.
	 */
	public static String getText(Class<?> pluginClass, String key) {
		String bundle = pluginClass.getAnnotation(PlugInDetail.class).resourceBundle();
		return ResourceBundle.getBundle(bundle).getString(key);
	}
}
