/*
 * Installs one insets listener on the activity's content view. The listener wraps the platform
 * insets as WindowInsetsCompat, runs TaggedDelegate kind 8 over them, and converts the answer
 * back. requestApplyInsets then forces a first dispatch, so the padding is set without waiting for
 * a layout change.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge for the screens (MainActivity, ImagesActivity): the window insets reaching the
 * content view go to TaggedDelegate.onApplyWindowInsets, which pads the screen's views clear of the
 * system bars and the display cutout and sizes its status and navigation bar shadows.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void apply(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        final OnApplyWindowInsetsListener listener = new TaggedDelegate(8, activity);
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets));
            // Any result other than CONSUMED is passed on unchanged. CONSUMED becomes
            // WindowInsets.CONSUMED from API 29 (Q), and consumeSystemWindowInsets before that,
            // since the constant does not exist there.
            if (result != WindowInsetsCompat.CONSUMED) {
                return result.toWindowInsets();
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? WindowInsets.CONSUMED : insets.consumeSystemWindowInsets();
        });
        content.requestApplyInsets();
    }
}
