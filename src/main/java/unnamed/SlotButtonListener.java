package unnamed;

import android.view.View;

import com.ralrelio.naturesounds.AddSoundsChoiceDialog;
import com.ralrelio.naturesounds.ImagesActivity;

/**
 * The buttons of a mixer slot row: kind 0 btnSoundSelect (choose another extra sound for the slot,
 * AddSoundsChoiceDialog), kind 1 btnSoundToggle (the slot's sound on or off).
 */
public final class SlotButtonListener implements View.OnClickListener {
    public final int slot;
    public final int kind;
    public final ImagesActivity activity;

    public SlotButtonListener(int slot, int kind, ImagesActivity activity) {
        this.slot = slot;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.kind == 0) {
            // The slot's own sound is left out of the choice.
            new AddSoundsChoiceDialog(activity, slot, slot, activity.slots.getSoundId(slot)).show();
        } else {
            activity.toggleSound(slot);
        }
    }
}
