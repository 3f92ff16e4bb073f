/*
 * Maps action strings to MusicService calls. onReceive only forwards the intent's action to the
 * static perform, which the media session also calls directly. All state lives in MusicService
 * fields; the timer actions compare against the service's current timerSeconds.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrelio.naturesounds.MusicService;

/**
 * Kind 4 (the only one the program makes): the actions of MusicService's notification, which
 * MusicService.registerControls sends as broadcasts; the media session's buttons come through
 * perform too (SessionCallback).
 */
public final class TimerReceiver extends BroadcastReceiver {
    public final MusicService service;

    public TimerReceiver(final int kind, final MusicService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        perform(service, intent.getAction());
    }

    /**
     * action1 previous, action2 stop, action3 next (the previous / next selected sound that can
     * play), action4 / action5 / action6 a 60 / 30 / 15 minute sleep timer, or no timer when that
     * one is already set (the volumes then go back to the sound set's).
     */
    public static void perform(final MusicService service, final String action) {
        // An intent without an action does nothing; a switch on a null String would throw
        // NullPointerException.
        if (action == null) return;
        switch (action) {
            case "action1":
                // previousTriggered is cleared first, so selectTrack runs only when moveToPrevious
                // sets it. action3 relies on moveToNext's boolean result instead.
                service.previousTriggered = false;
                service.moveToPrevious();
                if (service.previousTriggered) {
                    service.selectTrack(service.currentIndex);
                }
                break;
            case "action2":
                service.fadeOutAndStop(false);
                break;
            case "action3":
                if (service.moveToNext()) {
                    service.selectTrack(service.currentIndex);
                }
                break;
            case "action4":
                setTimer(service, 3600);
                break;
            case "action5":
                setTimer(service, 1800);
                break;
            case "action6":
                setTimer(service, 900);
                break;
            default:
                break;
        }
    }

    private static void setTimer(final MusicService service, final int seconds) {
        // A different length replaces the timer. Example: with 1800 set, action4 sets 3600;
        // sending action5 again finds 1800 equal to timerSeconds and turns the timer off.
        if (service.timerSeconds != seconds) {
            service.setTimer(seconds);
            return;
        }
        service.setTimer(0);
        // With a sound set selected (currentIndex ≥ 0), each player's volume is reloaded from the
        // set stored at that index, undoing any fade already applied. A negative index skips this.
        if (service.currentIndex >= 0) {
            final SharedContext sc = new SharedContext(service);
            sc.load(service.currentIndex);
            for (int i = 0; i < sc.sounds.size(); i++) {
                service.player.adjustVolume(i, sc.volumeAt(i));
            }
        }
    }
}
