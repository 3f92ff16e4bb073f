// Stand-in for androidx.core.view.WindowInsetsCompat (core, served only as an AAR): the window
// insets given to a view, over the framework's WindowInsets. getInsets takes a mask of the
// framework's inset types (WindowInsets.Type: 1 status bars, 2 navigation bars, 4 caption bar, 128
// display cutout, 512 system overlays ...). CONSUMED stands for insets used up.
package androidx.core.view;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(null);

    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public Insets getInsets(int typeMask) {
        if (insets == null) {
            return Insets.NONE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Insets value = insets.getInsets(typeMask);
            return Insets.of(value.left, value.top, value.right, value.bottom);
        }
        // Before API 30: the bars from the system window insets, the cutout from the display
        // cutout's safe insets.
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // Any of the three bar bits takes all four system window edges, where WindowInsetsCompat
        // gives status bars alone only the top edge; bits other than 1, 2, 4 and 128 add nothing
        // here before API 30.
        if ((typeMask & (1 | 2 | 4)) != 0) {
            left = insets.getSystemWindowInsetLeft();
            top = insets.getSystemWindowInsetTop();
            right = insets.getSystemWindowInsetRight();
            bottom = insets.getSystemWindowInsetBottom();
        }
        if ((typeMask & 128) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                left = Math.max(left, cutout.getSafeInsetLeft());
                top = Math.max(top, cutout.getSafeInsetTop());
                right = Math.max(right, cutout.getSafeInsetRight());
                bottom = Math.max(bottom, cutout.getSafeInsetBottom());
            }
        }
        return Insets.of(left, top, right, bottom);
    }
}
