/*
 * Dismiss listener that calls restoreAdMobBanner on the given activity whenever the dialog closes,
 * whether through a button or by cancelling; the kind is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * kind 4: the language dialog closed: the banner comes back.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public DialogDismissHandler(int kind, BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.restoreAdMobBanner();
    }
}
