// Stand-in for android.support.v4.media.session.MediaSessionCompat (androidx.media, served only as an
// AAR): hands on to the framework's MediaSession; its Callback hears the framework session's callback.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    private final MediaSession session;
    private final Token token;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
        token = new Token(session.getSessionToken());
    }

    /** The framework MediaSession. */
    public Object getMediaSession() {
        return session;
    }

    public Token getSessionToken() {
        return token;
    }

    /**
     * A null callback throws NullPointerException in this stub, unlike androidx, where null
     * removes the callback.
     */
    public void setCallback(Callback callback, Handler handler) {
        session.setCallback(callback.callback, handler);
    }

    public void setMediaButtonReceiver(PendingIntent mbr) {
        session.setMediaButtonReceiver(mbr);
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public boolean isActive() {
        return session.isActive();
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        session.setPlaybackState((PlaybackState) state.getPlaybackState());
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata((MediaMetadata) metadata.getMediaMetadata());
    }

    public void release() {
        session.setCallback(null);
        session.release();
    }

    public static final class Token {
        private final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }

        /** The framework MediaSession.Token. */
        public Object getToken() {
            return token;
        }
    }

    public abstract static class Callback {
        final MediaSession.Callback callback = new MediaSession.Callback() {
            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                Callback.this.onCustomAction(action, extras);
            }
        };

        public void onPlay() {
        }

        public void onPause() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onStop() {
        }

        public void onCustomAction(String action, Bundle extras) {
        }
    }
}
