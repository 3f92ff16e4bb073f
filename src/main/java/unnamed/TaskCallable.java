/*
 * Calling it passes the stored settings to the remote config's setSettings and returns null. The
 * kind argument is not kept, so every instance behaves the same.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * kind 1: stores the settings (the minimum interval between fetches) in the remote config.
 */
public final class TaskCallable implements Callable<Object> {
    public final RemoteConfig remoteConfig;
    public final RemoteConfigSettings settings;

    public TaskCallable(int kind, RemoteConfig remoteConfig, RemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        remoteConfig.setSettings(settings);
        return null;
    }
}
