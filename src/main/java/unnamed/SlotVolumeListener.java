package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.ralrelio.naturesounds.ImagesActivity;

/**
 * A mixer slot's volume bar: the slot's volume is kept (NSpreferences "<soundId>_Vol_<slot>") and
 * handed to the service while the slot's sound is on.
 */
public final class SlotVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final ImagesActivity activity;
    public final int slot;

    public SlotVolumeListener(ImagesActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        SharedContext soundSet = activity.slots.soundSet;
        if (slot >= soundSet.sounds.size()) {
            return;
        }
        soundSet.get(slot).volume = progress;
        int soundId = soundSet.get(0).soundId;
        SharedPreferences.Editor editor = soundSet.context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
        editor.putInt("" + soundId + "_Vol_" + slot, progress);
        editor.apply();
        if (slot == 0 || activity.slots.isActive(slot)) {
            activity.applyVolumeToService(slot);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
