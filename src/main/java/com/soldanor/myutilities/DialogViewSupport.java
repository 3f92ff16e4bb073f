/*
 * Pads a chosen view inside the dialog's content by the system bar and display cutout insets. The
 * target id must be set before setContentView(View), because the listener is attached only there;
 * the other setContentView overloads do not attach it.
 */
package com.soldanor.myutilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * A dialog with the given theme. With setInsetsTargetViewId, every content view set on it pads
 * that view by the system bars, so a full-screen dialog keeps its content clear of them.
 */
public class DialogViewSupport extends Dialog {

    /**
     * NO_ID leaves the content without inset padding.
     */
    private int insetsTargetViewId = View.NO_ID;

    public DialogViewSupport(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setInsetsTargetViewId(int viewId) {
        insetsTargetViewId = viewId;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyInsetsToTarget();
    }

    private void applyInsetsToTarget() {
        if (insetsTargetViewId == View.NO_ID) {
            return;
        }
        // Looked up after super.setContentView, so the new content is already attached; an id that
        // is not in it leaves no listener.
        View target = findViewById(insetsTargetViewId);
        if (target == null) {
            return;
        }
        // The layout's own padding stays under the insets.
        final int left = target.getPaddingLeft();
        final int top = target.getPaddingTop();
        final int right = target.getPaddingRight();
        final int bottom = target.getPaddingBottom();
        // Padding is computed from the captured originals, not from the current padding, so
        // repeated inset dispatches do not add up.
        target.setOnApplyWindowInsetsListener((v, insets) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The cutout is included so the content also clears a notch on API 30 and later;
                // the older branch uses the system window insets.
                Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            } else {
                v.setPadding(left + insets.getSystemWindowInsetLeft(), top + insets.getSystemWindowInsetTop(),
                        right + insets.getSystemWindowInsetRight(), bottom + insets.getSystemWindowInsetBottom());
            }
            // Returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a fresh dispatch, so the padding applies even if insets were delivered before
        // the listener was set.
        target.requestApplyInsets();
    }
}
