/*
 * Full-screen ad callback. When the ad shows, the interstitial is released with false. On
 * dismissal, or on failure to show, it is released with true and the player screen is launched
 * through imagesLauncher with the stored intent, so the player opens whichever way the ad ends.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ralrelio.naturesounds.MainActivity;

/**
 * kind 0: the transition interstitial shown before the player screen. An interstitial shows once,
 * so it is dropped when it shows or fails to show and the next one loads; when it is dismissed or
 * cannot show, the player screen opens with the intent.
 */
public final class IntentCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final Intent intent;

    public IntentCallback(MainActivity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        activity.releaseInterstitial(false);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.releaseInterstitial(true);
        // The player screen starts only once the ad has closed.
        activity.imagesLauncher.launch(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.releaseInterstitial(true);
        activity.imagesLauncher.launch(intent);
    }
}
