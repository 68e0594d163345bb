// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.system;

import seeme.system.service.ServiceManager;

public class SeeMeContextFactory {

	private static final SeeMeContextFactory CONTEXT = new SeeMeContextFactory();

	private final ServiceManager serviceManager = new ServiceManager();

	public static SeeMeContextFactory getContext() {
		return CONTEXT;
	}

	public ServiceManager getServiceManager() {
		return serviceManager;
	}
}
