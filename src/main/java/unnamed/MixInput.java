/*
 * An immutable pair set in the constructor: the copied file and the volume it is mixed at.
 */
package unnamed;

import java.io.File;

/**
 * A playing sound copied out for the FFmpeg mix, and the volume it goes in at.
 */
public final class MixInput {
    public final File file;
    public final float volume;

    public MixInput(File file, float volume) {
        this.file = file;
        this.volume = volume;
    }
}
