/*
 * Plugin entry point that creates one messaging service and registers it with the service manager
 * under IMessagingService.SERVICE_NAME. Shutdown unregisters it and clears the field, so a later
 * init can register a fresh instance.
 */
package plugins;

import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInException;
import seeme.plugin.ServicePlugIn;
import seeme.plugin.ServicePlugInDetail;
import seeme.plugin.SimplePlugInImpl;

import tordalor.messaging.IMessagingService;
import tordalor.messaging.impl.MessagingServiceImpl;

@PlugInDetail(plugInId = "plugins.MessagingService", provider = "PS", description = "Definition der Messenger API", resourceBundle = "tordalor.messaging.MessagingService", services = { @ServicePlugInDetail(service = IMessagingService.class, api = true) })
public class MessagingService extends SimplePlugInImpl implements ServicePlugIn {

	private MessagingServiceImpl service = null;

	public MessagingService() {
	}

	public void init() throws PlugInException {
		// A non-null service means init already ran, so repeated calls do not register a second
		// instance.
		if (service != null) {
			return;
		}
		service = new MessagingServiceImpl();

		itsServiceManager.registerService(IMessagingService.SERVICE_NAME, service, null);
	}

	public void shutdown() throws PlugInException {
		itsServiceManager.unregisterService(IMessagingService.SERVICE_NAME, service);
		service = null;
	}
}
