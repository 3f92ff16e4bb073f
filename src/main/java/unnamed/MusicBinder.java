/*
 * Carries a direct reference to the service, which a client reaches by casting the IBinder it
 * receives to this class.
 */
package unnamed;

import android.os.Binder;

import com.ralrelio.naturesounds.MusicService;

/**
 * What MusicService.onBind gives its clients: the service itself (same process).
 */
public final class MusicBinder extends Binder {
    public final MusicService service;

    public MusicBinder(final MusicService service) {
        this.service = service;
    }
}
