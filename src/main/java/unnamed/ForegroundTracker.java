/*
 * Tracks whether the app is in the foreground using only activity start and stop callbacks; the
 * other lifecycle events do nothing. A start marks foreground at once. A stop reads the process
 * importance from ActivityManager and counts anything other than IMPORTANCE_FOREGROUND as
 * background, unless shouldStayForeground says otherwise. The hook and then the listener are
 * notified only on a real change and only while foregroundTracking is set.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * While this is false, foreground still updates but no one is told. Turning it on later gives
     * no catch-up call.
     */
    public boolean foregroundTracking;
    public boolean foreground;
    public AdStateListener listener;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the change from background to foreground matters here; a second started activity
        // changes nothing.
        if (!foreground) {
            foreground = true;
            if (foregroundTracking) {
                onForegroundChanged(true);
                AdStateListener listener1 = listener;
                if (listener1 != null) {
                    listener1.onForegroundStateChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Importance is read for the whole process, so the result reflects the process as a whole
        // rather than just the activity that stopped.
        boolean fg = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || shouldStayForeground();
        if (foreground != fg) {
            foreground = fg;
            if (foregroundTracking) {
                onForegroundChanged(fg);
                AdStateListener listener1 = listener;
                if (listener1 != null) {
                    listener1.onForegroundStateChanged(fg);
                }
            }
        }
    }

    /**
     * Subclass hook: returning true keeps the tracker in the foreground after any stop.
     */
    public boolean shouldStayForeground() {
        return false;
    }

    /**
     * Subclass hook, called before the listener and with the same value.
     */
    public void onForegroundChanged(boolean isForeground) {
    }
}
