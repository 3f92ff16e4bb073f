// Stand-in for androidx.media.app.NotificationCompat (androidx.media, served only as an AAR): MediaStyle
// applies itself to androidx.core's NotificationCompat.Builder as the framework's Notification.MediaStyle.
package androidx.media.app;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public class NotificationCompat {
    private NotificationCompat() {
    }

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private MediaSessionCompat.Token token;
        private int[] actionsInCompactView;

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            this.token = token;
            return this;
        }

        public MediaStyle setShowActionsInCompactView(int... actions) {
            actionsInCompactView = actions;
            return this;
        }

        @Override
        public void apply(NotificationBuilderWithBuilderAccessor builder) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (token != null) {
                style.setMediaSession((MediaSession.Token) token.getToken());
            }
            if (actionsInCompactView != null) {
                style.setShowActionsInCompactView(actionsInCompactView);
            }
            builder.getBuilder().setStyle(style);
        }
    }
}
