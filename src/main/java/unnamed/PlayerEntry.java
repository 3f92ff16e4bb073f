package unnamed;

/**
 * One player of the PlaybackController: its sound source, its volume in percent, whether it plays
 * (fading: the layer is enabled), and the sound it was made for (the SoundSlot's soundId).
 */
public final class PlayerEntry {
    public final MediaUriResolver mediaPlayer;
    public float volume;
    public boolean fading;
    public final int sourceIndex;

    public PlayerEntry(final MediaUriResolver mediaPlayer, final float volume, final int sourceIndex, final boolean fading) {
        this.mediaPlayer = mediaPlayer;
        this.volume = volume;
        this.sourceIndex = sourceIndex;
        this.fading = fading;
    }
}
