/*
 * Keeps one hook per activity in a weak map and registers it for application lifecycle callbacks
 * on first use; callers add entries through of(activity).register. On the activity's first stop,
 * every entry is cancelled and the hook leaves the map and unregisters itself. Entries must
 * therefore be registered again after a restart to stay bound.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ties task listeners to an activity: when the activity stops, its listeners are cancelled, so a
 * task that completes later does not call into a stopped screen.
 */
public final class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let an activity be collected even if it never stopped; access is guarded by the
     * class lock.
     */
    private static final Map<Activity, ActivityLifecycleHook> HOOKS = new WeakHashMap<>();

    private final Activity activity;
    private final List<CompletionEntry> entries = new ArrayList<>();

    private ActivityLifecycleHook(Activity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized on the class, so two callers cannot create and register two hooks for one
     * activity.
     */
    public static synchronized ActivityLifecycleHook of(Activity activity) {
        ActivityLifecycleHook hook = HOOKS.get(activity);
        if (hook == null) {
            hook = new ActivityLifecycleHook(activity);
            HOOKS.put(activity, hook);
            // Application callbacks report every activity, hence the identity check when one
            // stops.
            activity.getApplication().registerActivityLifecycleCallbacks(hook);
        }
        return hook;
    }

    public final synchronized void register(CompletionEntry entry) {
        entries.add(entry);
    }

    @Override
    public final void onActivityStopped(Activity stopped) {
        if (stopped != activity) {
            return;
        }
        // Cancelled under the instance lock, so a concurrent register cannot change the list while
        // it is walked.
        synchronized (this) {
            for (CompletionEntry entry : entries) {
                entry.cancel();
            }
            entries.clear();
        }
        synchronized (ActivityLifecycleHook.class) {
            // Removing the map entry makes the next of() call build and register a fresh hook.
            HOOKS.remove(activity);
        }
        // Without this, the application would keep calling, and holding, the finished hook.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
