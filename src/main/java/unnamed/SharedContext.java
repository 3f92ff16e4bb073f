package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.ralrelio.naturesounds.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adfree.AdFreeStatus;

/**
 * The sound set at a position, as the player screen's mixer shows it and MusicService plays it:
 * slot 0 the master volume (it plays nothing and scales the others), slot 1 the sound of the
 * position, slots 2 to 5 the extra mixer sounds (additional_sound_files). Each slot keeps its volume
 * and on/off in NSpreferences as "<soundId>_Vol_<slot>" and "<soundId>_Ply_<slot>" (soundId: slot
 * 0's, the position), and an extra slot its chosen sound as "<soundId>_Snd_<slot>" (a position in
 * additional_sound_files); without a chosen sound an extra slot takes the next extra sound that is
 * not the position's own.
 */
public final class SharedContext {
    public static final int MAX_SLOTS = 6;

    public final Context context;
    public final ArrayList<SoundSlot> sounds = new ArrayList<SoundSlot>();
    public final List<String> soundFiles;
    public final List<String> additionalFiles;

    public SharedContext(final Context context) {
        this.context = context;
        soundFiles = Arrays.asList(context.getResources().getStringArray(R.array.sound_files));
        additionalFiles = Arrays.asList(context.getResources().getStringArray(R.array.additional_sound_files));
    }

    /**
     * Fills the set with the slots of the sound at position.
     */
    public void load(final int position) {
        sounds.clear();
        final SharedPreferences prefs = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        final String prefix = "" + position;
        sounds.add(new SoundSlot(position, 0, prefs.getInt(prefix + "_Vol_0", 100), false));
        final int mainResId = BaseSoundsActivity.getRawResourceId(context, soundFiles.get(position));
        sounds.add(new SoundSlot(position, mainResId, prefs.getInt(prefix + "_Vol_1", 100),
                prefs.getBoolean(prefix + "_Ply_1", true)));
        final int ownSound = additionalFiles.indexOf(soundFiles.get(position));
        int nextSound = 0;
        for (int slot = 2; slot < MAX_SLOTS; slot++) {
            int soundId = prefs.getInt(prefix + "_Snd_" + slot, -1);
            if (soundId < 0 || soundId >= additionalFiles.size()) {
                if (nextSound == ownSound) nextSound++;
                if (nextSound >= additionalFiles.size()) break;
                soundId = nextSound++;
            }
            final int resId = BaseSoundsActivity.getRawResourceId(context, additionalFiles.get(soundId));
            sounds.add(new SoundSlot(soundId, resId, prefs.getInt(prefix + "_Vol_" + slot, 50),
                    prefs.getBoolean(prefix + "_Ply_" + slot, false)));
        }
    }

    public SoundSlot get(final int slot) {
        return sounds.get(slot);
    }

    /**
     * The volume to play a slot at, in percent: slot 0 its own (the master volume), the others
     * their own scaled by the master volume.
     */
    public int volumeAt(final int slot) {
        if (slot == 0) return sounds.get(0).volume;
        return sounds.get(slot).volume * sounds.get(0).volume / 100;
    }

    /**
     * Whether a slot's sound can play: it has its raw sound and, inside a sound module's range, the
     * module is installed and the sound is premium or unlocked (subsnd_<position>).
     */
    public boolean isPlayable(final int slot) {
        final SoundSlot sound = sounds.get(slot);
        if (sound.resId == 0) return false;
        final int position = slot <= 1 ? sound.soundId : soundFiles.indexOf(additionalFiles.get(sound.soundId));
        final SoundRange range = BaseSoundsActivity.findModuleRange(position);
        if (range == null) return true;
        return SplitInstallManagerFactory.create(context).getInstalledModules().contains(range.moduleName)
                && (AdFreeStatus.isAdFree(context) || BaseSoundsActivity.isSoundEnabled(context, position));
    }
}
