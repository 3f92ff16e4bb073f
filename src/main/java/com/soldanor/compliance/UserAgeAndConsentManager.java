/*
 * Runs the consent flow from the constructor: a consent information update, then the form when one
 * is required, then finish. Both ends of the flow meet in finish. It logs any form error and hands
 * the listener canRequestAds, read from the same ConsentInformation. The personalisation flag is
 * stored only on the path where the form closed without an error.
 */
package com.soldanor.compliance;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralrelio.naturesounds.BaseActivity;
import com.soldanor.catchexception.CatchException;

/**
 * Gathers the user's ad consent as soon as it is made: updates the consent information, shows the
 * consent form when one is required, stores whether ads may be personalised and then tells the
 * listener, once, on the main thread.
 */
public class UserAgeAndConsentManager {

    /** What is known of the user's age; UNKNOWN: the request is not tagged as for a minor. */
    public enum AgeMode {
        UNKNOWN
    }

    /** Told once when consent gathering has ended, whether it succeeded or failed. */
    public interface ConsentListener {
        void onConsentFinished(boolean canRequestAds);
    }

    /** TCF purposes granted, one character per purpose, written by the consent form. */
    private static final String TCF_PURPOSE_CONSENTS = "IABTCF_PurposeConsents";

    private final Activity activity;
    private final ConsentListener listener;
    private final ConsentInformation consentInformation;

    public UserAgeAndConsentManager(Activity activity, AgeMode ageMode, ConsentListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Kept in a field because finish and personalizedAdsAllowed read the consent status from
        // it after the asynchronous update has returned.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Success goes on to the form, which the library shows only when it is required; when no
        // form is needed, the dismissal callback still runs. Failure skips the form and goes
        // straight to finish with the update's error.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this::onConsentFormDismissed),
                this::finish);
    }

    private void onConsentFormDismissed(FormError formError) {
        if (formError == null) {
            // The flag is stored inverted: it means non-personalised ads, so true means
            // personalisation is not allowed.
            BaseActivity.storeNonPersonalizationAdsStatus(activity, !personalizedAdsAllowed());
        }
        // Runs after the store, so a listener that requests ads already reads the new flag.
        finish(formError);
    }

    private void finish(FormError formError) {
        if (formError != null) {
            CatchException.log("Consent: " + formError.getMessage());
        }
        // The listener gets the library's answer even after an error, so an error alone does not
        // block ads.
        listener.onConsentFinished(consentInformation.canRequestAds());
    }

    /**
     * Personalised ads need no consent where consent is not required; elsewhere they need TCF
     * purposes 1 (store information), 3 (ad profile) and 4 (personalised ads).
     */
    private boolean personalizedAdsAllowed() {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true;
        }
        // With nothing stored, the empty default makes every purpose count as not granted.
        String purposes = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(TCF_PURPOSE_CONSENTS, "");
        return granted(purposes, 1) && granted(purposes, 3) && granted(purposes, 4);
    }

    private static boolean granted(String purposes, int purpose) {
        // Purpose n sits at index n-1, and a string shorter than n means not granted. Example:
        // "1011" grants 1, 3 and 4, so personalised ads are allowed; "11" fails on purpose 3
        // because its length is 2.
        return purposes.length() >= purpose && purposes.charAt(purpose - 1) == '1';
    }
}
