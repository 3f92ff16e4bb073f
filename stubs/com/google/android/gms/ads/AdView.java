// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served): a banner view
// that stays empty (its size and ad unit change nothing); loadAd tells its listener onAdLoaded or
// onAdFailedToLoad by the rule of StandInAds, later on the main thread, unless the view was destroyed
// in between.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, and unlike the SDK a second call does not throw IllegalStateException.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = StandInAds.loadError(getContext());
        StandInAds.post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) {
                return;
            }
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
