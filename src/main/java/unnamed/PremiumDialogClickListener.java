/*
 * Click handler for a premium dialog fragment. The action chosen at construction decides whether a
 * click just dismisses the dialog or first starts ad removal through the fragment's listener.
 */
package unnamed;

import android.view.View;

import com.soldanor.ui.components.PremiumDialogFragment;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumDialogFragment fragment;

    // Action 0 closes the dialog; any other action starts removing ads when a listener is set.
    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            PremiumDialogFragment.PremiumDialogListener listener = this.fragment.listener;
            // With no listener set, the click does nothing and the dialog stays open.
            if (listener != null) {
                listener.onStartRemovingAds();
                this.fragment.dismiss();
            }
        } else {
            this.fragment.dismiss();
        }
    }

    public PremiumDialogClickListener(PremiumDialogFragment premiumDialogFragment, int action) {
        this.action = action;
        this.fragment = premiumDialogFragment;
    }
}
