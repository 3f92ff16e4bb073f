/*
 * Reacts only to the end of an animation: the first onAnimationEnd calls the activity's
 * resetAfterLoad, and the done flag turns every later end into a no-op.
 */
package unnamed;

import android.animation.Animator;

import com.ralrelio.naturesounds.ImagesActivity;

/**
 * Kind 0: the sounds are ready while the loading animation still runs; when it ends, the player
 * screen leaves its loading state (resetAfterLoad).
 */
public final class LoadAnimationListener implements Animator.AnimatorListener {
    public final ImagesActivity activity;
    /**
     * Set on the first end and never cleared, so one instance triggers at most one reset.
     */
    public boolean done = false;

    public LoadAnimationListener(ImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Once only: the listener stays on the animation view until the screen clears them.
        if (!done) {
            done = true;
            activity.resetAfterLoad();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
