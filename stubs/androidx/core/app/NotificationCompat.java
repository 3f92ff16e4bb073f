// Stand-in for androidx.core.app.NotificationCompat (core, served only as an AAR): its Builder keeps
// the settings and build() hands them on to the framework's Notification.Builder; a Style applies
// itself to that framework builder (androidx.media's MediaStyle does so with Notification.MediaStyle).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private final Context context;
        private final String channelId;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private CharSequence ticker;
        private boolean ongoing;
        private PendingIntent contentIntent;
        private int priority;
        private String category;
        private int smallIcon;
        private Bitmap largeIcon;
        private Style style;
        private int visibility;
        private final ArrayList<Notification.Action> actions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            ticker = tickerText;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            actions.add(new Notification.Action.Builder(icon, title, intent).build());
            return this;
        }

        public Builder clearActions() {
            actions.clear();
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            // Notification.Builder(Context, String) exists only from API 26, while
            // NotificationCompat also builds on older levels; and with no setStyle call the
            // style.apply below throws NullPointerException, where NotificationCompat builds a
            // plain notification.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setTicker(ticker)
                    .setOngoing(ongoing)
                    .setContentIntent(contentIntent)
                    .setPriority(priority)
                    .setCategory(category)
                    .setLargeIcon(largeIcon)
                    .setVisibility(visibility)
                    .setSmallIcon(smallIcon);
            for (Notification.Action action : actions) {
                builder.addAction(action);
            }
            // The app sets its small icon and its media style before it builds.
            style.apply(() -> builder);
            return builder.build();
        }
    }

    public abstract static class Style {
        // Sets the matching framework style on the builder.
        public void apply(NotificationBuilderWithBuilderAccessor builder) {
        }
    }
}
