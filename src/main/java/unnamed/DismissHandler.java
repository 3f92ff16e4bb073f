/*
 * Each time the sound picker closes, by any means, the main screen's selectedIndices are written
 * through SelectionStore under its hostActivity, and then the select button is refreshed; the kind
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralrelio.naturesounds.MainActivity;

/**
 * kind 2: the sound picker closed: the selection is stored (the player screen plays the stored
 * selection) and the select button shows whether something is selected.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DismissHandler(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SelectionStore.saveSelectedSounds(activity.hostActivity, activity.selectedIndices);
        activity.updateSelectionButton();
    }
}
