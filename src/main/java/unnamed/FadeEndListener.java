package unnamed;

import com.ralrelio.naturesounds.MusicService;

/**
 * Run by PlaybackController when a fade out has ended. Kind 10 (the only one the program makes):
 * MusicService.fadeOutAndStop's end, which tears the service down.
 */
public final class FadeEndListener implements Runnable {
    public final int kind;
    public final Object target;

    public FadeEndListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((MusicService) target).teardown();
        }
    }
}
