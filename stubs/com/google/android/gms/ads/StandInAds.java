// Stand-in helper for the Google Mobile Ads SDK (not served): there is no ad server here, so
// loads succeed with an empty ad while the device reports a connected network and fail with a
// network error otherwise; every callback arrives later on the main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandInAds {

    private StandInAds() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Tells the load callback, later on the main thread, that the ad loaded, or the load error. */
    public static <AdT> void load(Context context, AdLoadCallback<AdT> loadCallback, AdT ad) {
        LoadAdError error = loadError(context);
        post(() -> {
            if (error == null) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    /**
     * Tells the callback, later on the main thread, that the ad showed, then hands out the reward
     * (when one is given), then tells that the ad was dismissed; an ad that was already shown fails
     * to show instead.
     */
    public static void show(FullScreenContentCallback callback, boolean alreadyShown, Runnable reward) {
        post(() -> {
            if (alreadyShown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** null when a load can succeed, else the error the load fails with. */
    public static LoadAdError loadError(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return null;
        }
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", "com.google.android.gms.ads");
    }
}
