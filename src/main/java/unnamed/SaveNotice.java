package unnamed;

import android.app.Activity;

/**
 * Whether a result notice (toast) is left out: the screen it belongs to is closing or gone.
 */
public final class SaveNotice {
    private SaveNotice() {
    }

    public static boolean isSuppressed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
