/*
 * Bridges the premium dialog's callbacks to the host's activity: starting ad removal is forwarded
 * there, and dismissal is ignored.
 */
package unnamed;

import com.soldanor.ui.components.PremiumDialogFragment;

public final class PremiumDialogListenerAdapter implements PremiumDialogFragment.PremiumDialogListener {

    public final ButtonClickListener host;

    public PremiumDialogListenerAdapter(ButtonClickListener buttonClickListener) {
        this.host = buttonClickListener;
    }

    @Override
    public final void onPremiumDialogDismissed() {
    }

    @Override
    public final void onStartRemovingAds() {
        this.host.activity.startRemovingAds();
    }
}
