// Stand-in for androidx.core.app.NotificationBuilderWithBuilderAccessor (core, served only as an AAR):
// what a NotificationCompat.Style is given to apply itself, the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;

public interface NotificationBuilderWithBuilderAccessor {
    Notification.Builder getBuilder();
}
