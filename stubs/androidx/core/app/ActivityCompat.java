// Stand-in for androidx.core.app.ActivityCompat (core, served only as an AAR): hands the runtime
// permission calls on to the framework's Activity.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The framework call needs API 23; ActivityCompat also answers older levels.
        activity.requestPermissions(permissions, requestCode);
    }
}
