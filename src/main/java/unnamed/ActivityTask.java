/*
 * One Runnable class carries several posted steps of the main screen, with the kind picking which;
 * every step reads or writes state on the activity. Kind 2 and the waiting branch of the default
 * kind post this same instance again, so a single object keeps its loop going. Kind 2 removes
 * pending copies of itself first, so only one run is ever queued.
 */
package unnamed;

import com.ralrelio.naturesounds.MainActivity;

/**
 * The main screen's posted steps. kind 0: the ready step, once remote config, consent and the views
 * have reported (markReady); it prepares the ads. kind 1: the 10-second fallback after the remote
 * config fetch started; it reports config for a fetch that has not answered. kind 2: the quick-rate
 * button's animation, repeated while the screen is in front. kind 3: the delayed open of the player
 * screen while the overlay waits for the interstitial.
 */
public final class ActivityTask implements Runnable {
    /** Pause between two runs of the quick-rate animation. */
    public static final long RATE_ANIMATION_PERIOD_MS = 5000L;
    /**
     * Duration of each half of the animation, the grow and the shrink.
     */
    public static final long RATE_ANIMATION_STEP_MS = 300L;
    /**
     * Peak scale, 25% larger than normal.
     */
    public static final float RATE_ANIMATION_SCALE = 1.25f;

    public final MainActivity activity;
    public final int kind;

    public ActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.prepareAds();
                return;
            case 1:
                // A fetch that answered has reported already; reporting again would repeat the
                // ready step.
                if (!activity.configReady) {
                    // Same call as the fetch-failure path, so a timeout and a failure end alike.
                    activity.markReady(true, false);
                }
                return;
            case 2:
                // The button grows and shrinks back, then the next run is queued.
                if (activity.animatedButton != null) {
                    // The shrink is chained in withEndAction, so it starts only when the grow
                    // ends; the button is checked again there because the field may be null by
                    // then.
                    activity.animatedButton.animate()
                            .scaleX(RATE_ANIMATION_SCALE)
                            .scaleY(RATE_ANIMATION_SCALE)
                            .setDuration(RATE_ANIMATION_STEP_MS)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (ActivityTask.this.activity.animatedButton != null) {
                                        ActivityTask.this.activity.animatedButton.animate()
                                                .scaleX(1f)
                                                .scaleY(1f)
                                                .setDuration(RATE_ANIMATION_STEP_MS);
                                    }
                                }
                            });
                }
                // Removing first leaves exactly one pending run, even if this instance was also
                // posted elsewhere.
                activity.mainHandler.removeCallbacks(this);
                // The next run comes 5 s after this one starts, with the 0.6 s animation playing
                // within that time.
                activity.mainHandler.postDelayed(this, RATE_ANIMATION_PERIOD_MS);
                return;
            default:
                // While a transition interstitial is expected but not loaded, waits one second at a
                // time, up to the interval in force when the wait began; then opens the player with
                // or without it.
                if (activity.isWaitingForInterstitial() && activity.retryCount < activity.savedDelaySeconds) {
                    activity.retryCount++;
                    activity.delayHandler.postDelayed(this, 1000);
                    return;
                }
                // Reset so the next wait starts from zero.
                activity.retryCount = 0;
                activity.hideOverlay();
                // Opens the pending item kept on the activity.
                activity.openImagesScreen(activity.pendingType, activity.pendingPosition);
                return;
        }
    }
}
