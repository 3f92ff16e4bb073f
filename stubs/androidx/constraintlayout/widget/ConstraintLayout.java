// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout, served only as an
// AAR): the app's constraint layouts (the mixer slot, the reminder sheet, PremiumButton) each hold one
// child and name no constraints, so every child sits at the top left, inside the padding and its
// margins, as ConstraintLayout places an unconstrained child; the framework's FrameLayout does that
// work. Constraints are not supported.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * ConstraintLayout itself extends ViewGroup, not FrameLayout.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
