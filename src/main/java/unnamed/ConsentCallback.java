/*
 * Consent listener that calls markReady(false, true) on the main screen once consent gathering
 * ends; canRequestAds is not passed on, so every outcome is treated alike.
 */
package unnamed;

import com.ralrelio.naturesounds.MainActivity;
import com.soldanor.compliance.UserAgeAndConsentManager;

/**
 * The consent manager has finished gathering consent (whatever its outcome): consent reports ready
 * to the main screen.
 */
public final class ConsentCallback implements UserAgeAndConsentManager.ConsentListener {
    public final MainActivity activity;

    public ConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFinished(boolean canRequestAds) {
        activity.markReady(false, true);
    }
}
