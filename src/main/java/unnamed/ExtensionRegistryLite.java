/*
 * Resolves one process-wide extension registry on first use and caches it in a volatile field. A
 * registry class found by the loader is asked for its registry by reflection. When there is no
 * such class, the call fails, or it returns null, the shared empty registry is used instead.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite globalInstance;
    public static final ExtensionRegistryLite emptyRegistry;

    static {
        ExtensionRegistryLite extensionRegistryLite = new ExtensionRegistryLite();
        Map map = Collections.EMPTY_MAP;
        emptyRegistry = extensionRegistryLite;
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
    	// Touches the runtime so that its class is initialized
    	ProtoRuntime runtime = ProtoRuntime.INSTANCE;
    	ExtensionRegistryLite registry = globalInstance;
    	if (registry == null) {
	    	// Double-checked locking: the volatile read avoids locking once the registry is set,
	    	// and the second check under the lock keeps the resolution to a single thread.
	    	synchronized (ExtensionRegistryLite.class) {
	    		registry = globalInstance;
	    		if (registry == null) {
			    	Class cls = FullRegistryLoader.registryClass;
			    	registry = null;
			    	if (cls != null) {
				    	try {
				    		// Calls a static no-argument method, so both the receiver and the
				    		// argument array are null.
				    		registry = (ExtensionRegistryLite) cls.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
				    	} catch (Exception e) {
				    		// fall back to the empty registry below
				    	}
				    }

			    	if (registry == null) {
			    		registry = emptyRegistry;
			    	}
			        // After this assignment the registry is never resolved again, so a fallback to
			        // the empty registry also stays for the life of the process.
			        globalInstance = registry;
	    		}
	    	}
    	}
    	return registry;
    }
}
