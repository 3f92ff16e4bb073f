/*
 * Making a handle starts playback, so a handle exists only for a player that was started.
 * stop(false) pauses the MediaPlayer; stop(true) releases it, and a released MediaPlayer cannot be
 * used again.
 */
package unnamed;

/**
 * One running playback of a PlayerWrapper: making it sets the volume and starts the loop; stop ends
 * it again.
 */
public final class PlayerHandle {
    public final PlayerWrapper wrapper;

    /**
     * @param volume the layer's volume in percent (0-100)
     */
    public PlayerHandle(final PlayerWrapper wrapper, final float volume) {
        this.wrapper = wrapper;
        // The volume is set before start, so the first audible sound is already at the layer's
        // level.
        wrapper.setVolume(volume);
        wrapper.mediaPlayer.start();
    }

    /**
     * Pauses the loop where it is, so a later start goes on from there; with release the
     * MediaPlayer is released instead.
     */
    public void stop(final boolean release) {
        if (release) {
            wrapper.mediaPlayer.release();
        } else {
            wrapper.mediaPlayer.pause();
        }
    }
}
