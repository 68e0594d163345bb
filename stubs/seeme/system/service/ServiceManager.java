// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.system.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The services of the process, by the name they are registered under.
 */
public class ServiceManager {

	private final Map<String, List<Object>> services = new HashMap<String, List<Object>>();

	public synchronized void registerService(String name, Object service, Map<String, Object> properties) {
		if (!services.containsKey(name)) {
			services.put(name, new ArrayList<Object>());
		}
		services.get(name).add(service);
	}

	public synchronized void unregisterService(String name, Object service) {
		if (services.containsKey(name)) {
			services.get(name).remove(service);
		}
	}

	public synchronized <T> List<T> getServices(String name, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (services.containsKey(name)) {
			for (Object service : services.get(name)) {
				result.add(type.cast(service));
			}
		}
		return result;
	}
}
