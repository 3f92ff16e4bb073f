package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Edge-to-edge for the screens (MainActivity, ImagesActivity): the window insets reaching the
 * content view go to TaggedDelegate.applyInsets, which pads the screen's views clear of the system
 * bars and the display cutout and sizes its status and navigation bar shadows.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void apply(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        final InsetsListener listener = new TaggedDelegate(8, activity);
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsetsState result = listener.applyInsets(view, new WindowInsetsState(insets));
            if (result != WindowInsetsState.CONSUMED) {
                return result.insets;
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? WindowInsets.CONSUMED : insets.consumeSystemWindowInsets();
        });
        content.requestApplyInsets();
    }
}
