/*
 * The constructor builds and prepares a looping MediaPlayer synchronously, so a wrapper that
 * exists is ready to start. isPlaying checks only whether a handle is held, not the MediaPlayer's
 * own state; PlaybackController sets and clears that handle. release goes through the handle when
 * there is one.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One looping sound: a MediaPlayer over a raw resource, prepared at once. While the sound plays the
 * wrapper holds the handle of that playback.
 */
public final class PlayerWrapper {
    public final MediaPlayer mediaPlayer;
    public PlayerHandle handle = null;

    /**
     * Throws when the resource cannot be opened (for example resId 0) or prepared; a MediaPlayer
     * made for it is released then.
     */
    public PlayerWrapper(final Context context, final int resId) throws IOException {
        final AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
        mediaPlayer = new MediaPlayer();
        try {
            try {
                // The descriptor is closed in finally, even when setDataSource throws.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            throw e;
        }
    }

    public boolean isPlaying() {
        return handle != null;
    }

    /**
     * @param volume in percent; values outside 0-100 are held to that range
     */
    public void setVolume(final float volume) {
        // Percent to gain: 50 gives 0.5, 150 is held to 1.0, and -20 to 0.0.
        final float gain = Math.max(0.0f, Math.min(1.0f, volume / 100.0f));
        mediaPlayer.setVolume(gain, gain);
    }

    public void release() {
        // A held handle releases the MediaPlayer through stop(true) and is then dropped; otherwise
        // the MediaPlayer is released directly.
        if (handle != null) {
            handle.stop(true);
            handle = null;
        } else {
            mediaPlayer.release();
        }
    }
}
