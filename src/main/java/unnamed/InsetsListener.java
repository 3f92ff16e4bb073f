package unnamed;

import android.view.View;

/**
 * Told the window insets a view is given (WindowInsetsHelper); returns what is left of them for
 * the view's children (WindowInsetsState.CONSUMED: nothing).
 */
public interface InsetsListener {
    WindowInsetsState applyInsets(View view, WindowInsetsState insets);
}
