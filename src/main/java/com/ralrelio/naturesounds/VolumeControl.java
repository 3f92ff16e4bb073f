/*
 * Wraps AudioManager for the music stream and keeps a growable list of per-player volumes in
 * percent, indexed from 0. Any player not yet set reads as 100.
 */
package com.ralrelio.naturesounds;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;

/**
 * The screens' volume: the system music stream, which the volume keys move, and the players'
 * volumes in percent; player 0 is the master volume that the player screen hands back as
 * "playerVolume".
 */
public class VolumeControl {
    private final AudioManager audioManager;
    private final boolean playSound;
    private final ArrayList<Integer> playerVolumes = new ArrayList<>();

    /**
     * @param playSound whether a volume key change also plays the system's feedback sound
     */
    public VolumeControl(Context context, boolean playSound) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.playSound = playSound;
    }

    /**
     * Moves the music stream one step up (direction > 0) or down, or toggles its mute.
     */
    public void controlSysVolume(int direction, boolean showUi, boolean toggleMute) {
        int adjust = toggleMute ? AudioManager.ADJUST_TOGGLE_MUTE
                : (direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER);
        // Example: showUi true and playSound false give FLAG_SHOW_UI alone; both false give 0, a
        // silent change with no volume panel.
        int flags = (showUi ? AudioManager.FLAG_SHOW_UI : 0) | (playSound ? AudioManager.FLAG_PLAY_SOUND : 0);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, adjust, flags);
    }

    /**
     * True while the music stream is muted or at volume 0.
     */
    public boolean refreshMute() {
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
                || audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    public void setPlayerVolume(int player, int volume) {
        // Gaps are filled with 100: on an empty list, setPlayerVolume(2, 40) gives [100, 100, 40]
        // and a count of 3. A negative player index throws.
        while (playerVolumes.size() <= player) {
            playerVolumes.add(100);
        }
        // The volume is stored as given, with no clamping to 0 to 100.
        playerVolumes.set(player, volume);
    }

    public int getPlayerVolume(int player) {
        // Unset players read as 100 without growing the list, so getPlayersCount counts only
        // players up to the highest index set.
        return player < playerVolumes.size() ? playerVolumes.get(player) : 100;
    }

    public int getPlayersCount() {
        return playerVolumes.size();
    }
}
