// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.utils.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings in memory; a stored null is kept as null.
 */
public class SettingsStore {

	private final Map<String, String> values = new HashMap<String, String>();

	public synchronized String get(String key, String defaultValue) {
		return values.containsKey(key) ? values.get(key) : defaultValue;
	}

	public synchronized void put(String key, String value) {
		values.put(key, value);
	}
}
