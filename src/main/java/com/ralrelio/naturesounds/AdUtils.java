package com.ralrelio.naturesounds;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad request helpers for the Application, which has no BaseActivity to ask.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /**
     * Personalised ads are allowed unless the user chose non-personalised ones (the stored
     * "nonPersonalizedAds" flag).
     */
    public static boolean isPersonalizedAdsAllowed(Context context) {
        return !context.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE)
                .getBoolean("nonPersonalizedAds", false);
    }

    public static AdRequest buildAdRequest(boolean personalizedAdsAllowed) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!personalizedAdsAllowed) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
