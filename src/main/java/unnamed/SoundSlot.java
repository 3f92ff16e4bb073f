package unnamed;

/**
 * One layer of a SharedContext's sound set. soundId is the position of the set's sound in
 * sound_files for slots 0 and 1, and a position in additional_sound_files for the extra sounds;
 * resId is its raw sound (0 for the master slot, which plays nothing); volume is in percent;
 * playing says whether the layer is switched on.
 */
public final class SoundSlot {
    public final int soundId;
    public final int resId;
    public int volume;
    public boolean playing;

    public SoundSlot(final int soundId, final int resId, final int volume, final boolean playing) {
        this.soundId = soundId;
        this.resId = resId;
        this.volume = volume;
        this.playing = playing;
    }
}
