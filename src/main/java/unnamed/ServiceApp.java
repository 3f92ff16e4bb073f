package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one instance of the services backend (Firebase) with its components; the remote config
 * is the only one the app uses.
 */
public final class ServiceApp {
    private static ServiceApp instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    private ServiceApp() {
        components.put(ConfigProvider.class, new ConfigProvider());
    }

    public static synchronized ServiceApp getInstance() {
        if (instance == null) {
            instance = new ServiceApp();
        }
        return instance;
    }

    /** Checks that the instance may still be used; it is never deleted here. */
    public final void ensureActive() {
    }
}
