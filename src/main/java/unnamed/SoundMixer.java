package unnamed;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * The player's mixer over the sound set (a SharedContext): slot 0 the master volume, slot 1 the
 * picture's sound, slots 2 to 5 the extra sounds. listener is the screen that shows the mixer's
 * messages; callback is told when slots change.
 */
public final class SoundMixer {
    public final SharedContext soundSet;
    public BaseActivity listener;
    public MixerCallback callback;

    public SoundMixer(SharedContext soundSet) {
        this.soundSet = soundSet;
    }

    public final int count() {
        return soundSet.sounds.size();
    }

    /** Whether the slot's sound is switched on. */
    public final boolean isActive(int slot) {
        return slot < count() && soundSet.get(slot).playing;
    }

    /** The slot's sound (see SoundSlot.soundId), -1 for a slot the set does not have. */
    public final int getSoundId(int slot) {
        return slot < count() ? soundSet.get(slot).soundId : -1;
    }

    public final int getVolume(int slot) {
        return slot < count() ? soundSet.get(slot).volume : 0;
    }

    /** Whether the slot's sound may play (its module installed, and premium or unlocked). */
    public final boolean isAllowed(int slot) {
        return slot < count() && soundSet.isPlayable(slot);
    }

    public final void showToast(int stringId, int type) {
        if (listener != null) {
            listener.showMessage(stringId, type);
        }
    }

    /**
     * Brings a slot (every slot for -1) in line with what may play: a sound that may not play is
     * switched off. The callback is told.
     */
    public final void refresh(int slot) {
        for (int i = 1; i < count(); i++) {
            if ((slot == -1 || slot == i) && soundSet.get(i).playing && !soundSet.isPlayable(i)) {
                soundSet.get(i).playing = false;
            }
        }
        if (callback != null) {
            callback.onMixerChanged(slot);
        }
    }
}
