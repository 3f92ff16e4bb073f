// Stand-in for android.support.v4.media.session.PlaybackStateCompat (androidx.media, served only as an
// AAR): hands on to the framework's PlaybackState (same state and action values).
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public final class PlaybackStateCompat {
    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
    public static final long ACTION_SEEK_TO = PlaybackState.ACTION_SEEK_TO;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;

    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;

    private final PlaybackState state;

    private PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    /** The framework PlaybackState. */
    public Object getPlaybackState() {
        return state;
    }

    public static final class Builder {
        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            builder.setState(state, position, playbackSpeed, updateTime);
            return this;
        }

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        public Builder addCustomAction(CustomAction customAction) {
            // A null customAction fails here with a NullPointerException, while the library's
            // addCustomAction throws an IllegalArgumentException for null.
            builder.addCustomAction(customAction.action);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }

    public static final class CustomAction {
        private final PlaybackState.CustomAction action;

        private CustomAction(PlaybackState.CustomAction action) {
            this.action = action;
        }

        public static final class Builder {
            private final PlaybackState.CustomAction.Builder builder;

            public Builder(String action, CharSequence name, int icon) {
                builder = new PlaybackState.CustomAction.Builder(action, name, icon);
            }

            public CustomAction build() {
                return new CustomAction(builder.build());
            }
        }
    }
}
