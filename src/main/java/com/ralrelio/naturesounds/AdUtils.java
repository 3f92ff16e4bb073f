/*
 * Converts between the allowed-personalisation view and BaseActivity's stored non-personalised
 * flag, inverting it in both directions.
 */
package com.ralrelio.naturesounds;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Ad request helpers for the Application, in its terms (personalised ads allowed or not), over
 * BaseActivity's stored choice and ad request.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /**
     * Personalised ads are allowed unless the user chose non-personalised ones (the stored
     * "nonPersonalizedAds" flag).
     */
    public static boolean isPersonalizedAdsAllowed(Context context) {
        return !BaseActivity.getNonPersonalizationAdsStatus(context);
    }

    public static AdRequest buildAdRequest(boolean personalizedAdsAllowed) {
        // The flag is inverted because makeAdRequest takes the non-personalised choice: allowed
        // true calls makeAdRequest(false).
        return BaseActivity.makeAdRequest(!personalizedAdsAllowed);
    }
}
