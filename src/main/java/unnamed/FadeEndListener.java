/*
 * Runnable that calls MusicService.teardown when run; the kind is not kept, so every instance
 * tears down the given service.
 */
package unnamed;

import com.ralrelio.naturesounds.MusicService;

/**
 * Run by PlaybackController when a fade out has ended. Kind 10 (the only one the program makes):
 * MusicService.fadeOutAndStop's end, which tears the service down.
 */
public final class FadeEndListener implements Runnable {
    public final MusicService service;

    public FadeEndListener(final int kind, final MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.teardown();
    }
}
