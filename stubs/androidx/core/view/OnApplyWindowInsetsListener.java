// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (core, served only as an AAR): told
// the window insets a view is given (WindowInsetsHelper); returns what is left of them for the
// view's children (WindowInsetsCompat.CONSUMED: nothing).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
