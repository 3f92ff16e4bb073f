/*
 * Forwards slot changes to the activity's updateSlot. -1 expands to slots 1 through 5, updated in
 * order.
 */
package unnamed;

import com.ralrelio.naturesounds.ImagesActivity;

/**
 * Kind 9: the player screen told that mixer slots changed; it redraws their rows (every row for
 * -1).
 */
public final class MixerCallback {
    public final ImagesActivity activity;

    public MixerCallback(int kind, ImagesActivity activity) {
        this.activity = activity;
    }

    public final void onMixerChanged(int slot) {
        if (slot == -1) {
            for (int i = 1; i <= 5; i++) {
                activity.updateSlot(i);
            }
        } else {
            activity.updateSlot(slot);
        }
    }
}
