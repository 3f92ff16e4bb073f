// Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform, not served):
// only its dismissal listener, which the UserMessagingPlatform stand-in calls.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form was not needed or closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
