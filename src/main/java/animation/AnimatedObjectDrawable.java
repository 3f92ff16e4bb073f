/*
 * Holds the on/off animation flag for drawables with moving objects and requests a redraw only
 * when the flag changes.
 */
package animation;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose objects move while it is animating; the image view that shows it switches the
 * animation on and off. Subclasses draw the objects and read animating.
 */
public abstract class AnimatedObjectDrawable extends Drawable {

    protected boolean animating;

    public void setAnimating(boolean animating) {
        // A call with the value already set does nothing, so it causes no extra invalidation.
        if (this.animating != animating) {
            this.animating = animating;
            invalidateSelf();
        }
    }
}
