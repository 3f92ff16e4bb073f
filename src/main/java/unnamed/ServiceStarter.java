package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts MusicService as a foreground service (API 26 and later; the service calls startForeground
 * itself in onStartCommand).
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
