package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MusicService;
import com.ralrelio.naturesounds.R;

/**
 * Kind 3: the player screen hears MusicService's once-a-second broadcast
 * ("com.ralrelio.naturesound.broadcast", see TickRunnable): the sleep timer's time left in
 * timerText (and the timer's on/off state), the slideshow's countdown in comparetext, the sound
 * playing (the carousel follows it), and the end of playback (the timer ran out), which shows the
 * stopped state.
 */
public final class ServiceBroadcastReceiver extends BroadcastReceiver {
    public final ImagesActivity activity;

    public ServiceBroadcastReceiver(int kind, ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ImagesActivity activity = this.activity;
        if (intent.getBooleanExtra("stopped", false)) {
            if (!activity.isPaused) {
                activity.pausePlayback();
            }
            return;
        }
        int timer = intent.getIntExtra("timer", 0);
        // A timer set or cleared elsewhere (the notification's actions): the screen follows the
        // service once it is bound (before that, the connection hands the screen's timer over).
        if (activity.isBound && (timer == ImagesActivity.NO_VALUE) != (activity.timerValue == ImagesActivity.NO_VALUE)) {
            activity.timerValue = timer;
            activity.updateTimerUi();
        }
        if (activity.timerValue != ImagesActivity.NO_VALUE && activity.timerText != null) {
            activity.timerText.setText(MusicService.formatTime(timer));
        }
        if (activity.slideshowValue != ImagesActivity.NO_VALUE) {
            TextView countdown = activity.findViewById(R.id.comparetext);
            if (countdown != null) {
                countdown.setText(MusicService.formatTime(intent.getIntExtra("slideshow", 0)));
            }
        }
        int position = intent.getIntExtra("position", -1);
        if (position != -1 && position != activity.position) {
            activity.position = position;
            activity.scrollToSound('\u0002');
            activity.refreshSoundSlots(true);
            activity.updateFavoriteButton();
        }
    }
}
