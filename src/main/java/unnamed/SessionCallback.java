package unnamed;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.ralrelio.naturesounds.MusicService;

/**
 * MusicService's media session buttons: play and pause (premium users' session) pause and resume
 * the players like a short audio focus loss and its return; skip to next / previous, stop and the
 * timer custom actions (action4 to action6) do what the notification's actions do
 * (TimerReceiver.perform).
 */
public final class SessionCallback extends MediaSessionCompat.Callback {
    public final MusicService service;

    public SessionCallback(final MusicService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        if (service.mediaSession != null) {
            service.mediaSession.setActive(true);
        }
        service.player.resume();
        service.updatePlaybackState((service.timerSeconds - service.remainingSeconds) * 1000 + 1L);
    }

    @Override
    public void onPause() {
        if (service.mediaSession != null) {
            service.mediaSession.setActive(false);
        }
        service.player.pause();
        service.updatePlaybackState((service.timerSeconds - service.remainingSeconds) * 1000 + 1L);
    }

    @Override
    public void onSkipToNext() {
        TimerReceiver.perform(service, "action3");
    }

    @Override
    public void onSkipToPrevious() {
        TimerReceiver.perform(service, "action1");
    }

    @Override
    public void onStop() {
        TimerReceiver.perform(service, "action2");
    }

    @Override
    public void onCustomAction(final String action, final Bundle extras) {
        TimerReceiver.perform(service, action);
    }
}
