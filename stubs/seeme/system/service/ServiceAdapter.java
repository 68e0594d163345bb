// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.system.service;

/**
 * Watches the services registered under one name.
 */
public abstract class ServiceAdapter<T> {

	protected final String serviceName;

	public ServiceAdapter(String serviceName) {
		this.serviceName = serviceName;
	}
}
