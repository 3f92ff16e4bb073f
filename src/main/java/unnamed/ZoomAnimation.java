/*
 * The zoom's state lives in public fields. running and paused decide what play does, and scaleX,
 * scaleY and remaining are the values resume restarts from; the player screen fills them in when
 * it pauses. The view's own animator does the work, and this object is its end action, so run
 * clears running when a full zoom completes.
 */
package unnamed;

import android.view.View;

/**
 * The slow zoom of the picture on show: from its own size to ZOOM_SCALE over DURATION ms. The
 * player screen pauses it (onPause, a configuration change) by keeping the scale reached and the
 * time left, and resume goes on from there.
 */
public final class ZoomAnimation implements Runnable {
    public static final long DURATION = 5000L;
    public static final float ZOOM_SCALE = 1.2f;

    public final View view;
    public boolean running = false;
    public boolean paused = false;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public long startTime = 0L;
    /**
     * Milliseconds the zoom still needs: DURATION until a pause stores less.
     */
    public long remaining = DURATION;

    public ZoomAnimation(View view) {
        this.view = view;
    }

    /**
     * Starts the zoom from the picture's own size.
     */
    public final void start() {
        // Cancelling first stops any running zoom without its end action, so a stale run cannot
        // clear the running flag set below.
        view.animate().cancel();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        paused = false;
        running = true;
        startTime = System.currentTimeMillis();
        remaining = DURATION;
        view.animate().scaleX(ZOOM_SCALE).scaleY(ZOOM_SCALE).setDuration(DURATION).withEndAction(this).start();
    }

    /**
     * Goes on with a paused zoom from the scale it had reached, for the time it had left.
     */
    public final void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        running = true;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        // startTime is moved back by the time already spent, so it still marks the zoom's real
        // start. Example: paused with 2000 ms left gives startTime = now − 3000.
        startTime = System.currentTimeMillis() - (DURATION - remaining);
        // Animating to ZOOM_SCALE over only the time left makes the zoom end when the unpaused one
        // would have.
        view.animate().scaleX(ZOOM_SCALE).scaleY(ZOOM_SCALE).setDuration(remaining).withEndAction(this).start();
    }

    /**
     * Starts the zoom on a picture at its own size, or resumes it when it was paused; a zoom under
     * way or ended goes on or stays.
     */
    public final void play() {
        if (paused) {
            resume();
        } else if (!running && view.getScaleX() == 1.0f) {
            start();
        }
    }

    /**
     * Stops the zoom and shows the picture at its own size (a page being reused for another
     * picture).
     */
    public final void reset() {
        // The animator is cancelled before the flags are cleared; a cancelled animation skips its
        // end action, so run will not fire later.
        view.animate().cancel();
        running = false;
        paused = false;
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    // The zoom has reached its end (a cancelled animation does not run this).
    @Override
    public final void run() {
        running = false;
    }
}
