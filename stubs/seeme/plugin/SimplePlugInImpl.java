// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.plugin;

import seeme.system.SeeMeContextFactory;
import seeme.system.service.ServiceManager;

public abstract class SimplePlugInImpl {

	protected ServiceManager itsServiceManager = SeeMeContextFactory.getContext().getServiceManager();
}
