/*
 * Two link actions chosen by kind. Kind 0 loads the privacy policy URL from resources into the
 * dialog view's termsWebView; any other kind starts a new UserAgeAndConsentManager with an unknown
 * age mode.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.R;
import com.soldanor.compliance.UserAgeAndConsentManager;

/**
 * The terms dialog's links. kind 0: the privacy policy, shown in the dialog's web view in place of
 * the terms. kind 1: the privacy options: consent is gathered again.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final View dialogView;
    public final int kind;

    public LinkClickListener(BaseActivity activity, View dialogView, int kind) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The web view is looked up in the dialog's own view rather than the activity, because
            // it lives in the dialog's layout.
            WebView webView = dialogView.findViewById(R.id.termsWebView);
            webView.loadUrl(activity.getString(R.string.privacy_policy_url));
            return;
        }
        // The manager's listener is empty, so finishing consent here changes nothing on the
        // screen.
        new UserAgeAndConsentManager(activity, UserAgeAndConsentManager.AgeMode.UNKNOWN,
                new UserAgeAndConsentManager.ConsentListener() {
                    @Override
                    public void onConsentFinished(boolean canRequestAds) {
                    }
                });
    }
}
