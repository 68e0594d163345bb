// Stand-in for the host program, which cannot be had: only what this plug-in calls.
package seeme.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServicePlugInDetail {

	Class<?> service();

	boolean api();
}
