/*
 * Reads the index chosen in the choice copy and closes the dialog. When that index is in range, it
 * copies the index into source, stores the chosen locale's language and country through
 * LocaleManager and restarts the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.soldanor.locale.LocaleManager;
import com.soldanor.myutilities.Utilities;

import java.util.Locale;

/**
 * The language dialog's OK button: the language chosen in the working copy becomes the selected one,
 * is stored, and the screen restarts in it (the next start of every screen takes it too).
 */
public final class LanguageApplyListener implements DialogInterface.OnClickListener {
    public final LanguageSource source;
    public final LanguageSource choice;
    public final Context context;
    public final Activity activity;

    public LanguageApplyListener(LanguageSource source, LanguageSource choice, Context context, Activity activity) {
        this.source = source;
        this.choice = choice;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A value of -1 means nothing was chosen; the range check below turns that into a plain
        // close.
        int chosen = choice.selectedItem;
        dialogInterface.dismiss();
        // Nothing chosen: nothing changes.
        if (chosen < 0 || chosen >= choice.langList.size()) {
            return;
        }
        // source is updated only at this point, so cancelling the dialog leaves the earlier
        // selection in place.
        source.selectedItem = chosen;
        Locale locale = choice.langList.get(chosen).langListLocale;
        LocaleManager.setLanguage(context, locale.getLanguage(), locale.getCountry());
        Utilities.restart(activity, false);
    }
}
