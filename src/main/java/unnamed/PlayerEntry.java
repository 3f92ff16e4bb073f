/*
 * A mutable record: volume and enabled can change after creation, while resolver and sourceIndex
 * are fixed. The controller checks for a null resolver before each use.
 */
package unnamed;

/**
 * One player of the PlaybackController: its sound source, its volume in percent, whether it plays
 * (enabled), and the sound it was made for (the SoundSlot's soundId).
 */
public final class PlayerEntry {
    public final MediaUriResolver resolver;
    public float volume;
    public boolean enabled;
    public final int sourceIndex;

    public PlayerEntry(final MediaUriResolver resolver, final float volume, final int sourceIndex, final boolean enabled) {
        this.resolver = resolver;
        this.volume = volume;
        this.sourceIndex = sourceIndex;
        this.enabled = enabled;
    }
}
