/*
 * A self-reposting step on the service's handler. Each run advances the slideshow and sleep-timer
 * counters kept in MusicService fields, refreshes the playback state, broadcasts if a screen
 * listens, and posts itself again. Only the stopping flag ends the chain.
 */
package unnamed;

import android.content.Intent;

import com.ralrelio.naturesounds.MusicService;

/**
 * Kind 18 (the only one the program makes): MusicService's one-second loop, from onCreate until
 * playback stops. Each second it counts the slideshow down (at 0 the next selected sound plays and
 * the count starts again from slideshowSeconds) and the sleep timer (over its last 60 seconds every
 * player's volume goes down by fadeRate, so that the loudest reaches 0 with the timer; at 0 the
 * service fades out and stops), updates the notification and the media session, and tells a
 * screen in the foreground through the broadcast "com.ralrelio.naturesound.broadcast": "timer"
 * (seconds left, 0 without a timer), "slideshow" (seconds to the next sound, 0 without a
 * slideshow), "position" (the sound playing) and "stopped" (true once, when playback has ended).
 */
public final class TickRunnable implements Runnable {
    public final MusicService service;

    public TickRunnable(final int kind, final MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        final Intent broadcast = service.broadcastIntent;
        // setPackage limits delivery of the broadcast to this app's own receivers.
        broadcast.setPackage(service.getPackageName());

        // Returning here without postDelayed is what ends the loop. The final "stopped" broadcast
        // goes out only while a screen is in the foreground.
        if (service.stopping.get()) {
            if (service.activityInForeground) {
                broadcast.putExtra("stopped", true);
                service.sendBroadcast(broadcast);
            }
            return;
        }

        // A slideshowSeconds of 0 means no slideshow. Example: with 30, slideshowRemaining goes
        // 29, 28 … 0, then resets to 30, and selectTrack runs only if moveToNext reported a next
        // sound.
        if (service.slideshowSeconds > 0) {
            service.slideshowRemaining--;
            if (service.slideshowRemaining <= 0) {
                service.slideshowRemaining = service.slideshowSeconds;
                if (service.moveToNext()) {
                    service.selectTrack(service.currentIndex);
                }
            }
        }

        if (service.remainingSeconds > 0) {
            service.remainingSeconds--;
            // Once fadeRate is set, every tick adds it to each player's current volume, with
            // Math.max keeping the result at 0 or above.
            if (service.fadeRate != 0.0f) {
                final PlaybackController player = service.player;
                for (int i = 0; i < player.players.size(); i++) {
                    player.adjustVolume(i, Math.max(0.0f, player.getPlayer(i).volume + service.fadeRate));
                }
            } else if (service.remainingSeconds > 0 && service.remainingSeconds <= 60) {
                service.fadeRate = service.computeFadeRate();
                service.fadeStartSeconds = service.remainingSeconds;
            }
            // The timer's end triggers fadeOutAndStop(false). This run still finishes its
            // broadcast and posts itself again.
            if (service.remainingSeconds == 0) {
                service.fadeOutAndStop(false);
            }
        }

        if (service.notificationBuilder != null) {
            // The reported position in ms is the elapsed timer time plus 1. Example: timerSeconds
            // 1800 with 1795 left gives 5 × 1000 + 1 = 5001.
            service.updatePlaybackState((service.timerSeconds - service.remainingSeconds) * 1000 + 1L);
        }
        if (service.activityInForeground) {
            broadcast.putExtra("timer", service.remainingSeconds);
            broadcast.putExtra("slideshow", service.slideshowSeconds > 0 ? service.slideshowRemaining : 0);
            broadcast.putExtra("position", service.currentIndex);
            broadcast.putExtra("stopped", false);
            service.sendBroadcast(broadcast);
        }
        // Posting at the end means the next run comes one second after this one finishes, not
        // after it started.
        service.handler.postDelayed(this, 1000);
    }
}
