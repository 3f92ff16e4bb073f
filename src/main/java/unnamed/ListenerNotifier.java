/*
 * Turns two ad callbacks into dispatch calls on the listener set kept by ListenerSetBase, wrapping
 * each incoming object in a holder tagged with its own code.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbd;

import java.util.Set;

public final class ListenerNotifier extends ListenerSetBase implements AdEventCallbacks {
    @Override
    public final void onMetadataReceived(zzcbd metadata) {
        dispatch(new ConfigHolder(26, metadata));
    }

    @Override
    public final void onNotification(NotificationPayload payload) {
        dispatch(new OptionsHolder(29, payload));
    }

    public ListenerNotifier(Set set) {
        super(set);
    }
}
