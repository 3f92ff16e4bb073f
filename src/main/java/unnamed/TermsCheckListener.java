/*
 * Each flip of the terms dialog's switch goes straight to BaseActivity.storeTermsAccepted.
 * Unchecking therefore withdraws acceptance just as checking grants it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * The terms dialog's accept switch: stores whether the terms are accepted.
 */
public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;

    public TermsCheckListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseActivity.storeTermsAccepted(activity, isChecked);
    }
}
