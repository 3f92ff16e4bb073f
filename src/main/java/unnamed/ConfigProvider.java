/*
 * Lazily creates one RemoteConfig and returns that same instance on every later call; synchronized
 * so two concurrent first calls cannot create two.
 */
package unnamed;

/**
 * Hands out the remote config of the app's services backend instance.
 */
public final class ConfigProvider {
    private RemoteConfig remoteConfig;

    public final synchronized RemoteConfig getDefault() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig();
        }
        return remoteConfig;
    }
}
