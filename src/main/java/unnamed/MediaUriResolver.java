/*
 * Wraps an optional PlayerWrapper with a released flag: isLoaded is true only while a wrapper
 * exists and release has not run, and release frees the wrapper at most once.
 */
package unnamed;

/**
 * The sound source of one mixer layer: the wrapper over its MediaPlayer (null when it could not be
 * made), where its loop starts, and whether it has been released.
 */
public final class MediaUriResolver {
    public PlayerWrapper wrapper = null;
    public final int startPosition;
    public boolean released;

    /**
     * @param startPosition where the loop starts playing, in milliseconds (0: at its beginning)
     */
    public MediaUriResolver(final int startPosition, final boolean released) {
        this.startPosition = startPosition;
        this.released = released;
    }

    public boolean isLoaded() {
        return wrapper != null && !released;
    }

    public void release() {
        // A second call does nothing, because the flag is set before the wrapper is freed.
        if (!released) {
            released = true;
            if (wrapper != null) {
                wrapper.release();
            }
        }
    }
}
