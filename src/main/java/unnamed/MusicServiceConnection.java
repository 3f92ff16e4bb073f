package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MusicService;
import com.ralrelio.naturesounds.R;

/**
 * Kind 0: the player screen's binding to MusicService. A service that has just started plays what
 * the screen shows: it gets the screen's sounds (selectedFlags, for next and previous) and its
 * position. From a service already playing the screen takes back the position. A sleep timer or
 * slideshow set on the screen while it was not bound goes to the service; otherwise the screen
 * takes over the service's.
 */
public final class MusicServiceConnection implements ServiceConnection {
    public final ImagesActivity activity;

    public MusicServiceConnection(int kind, ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ImagesActivity activity = this.activity;
        MusicService service = ((MusicBinder) binder).service;
        activity.musicService = service;
        activity.isBound = true;
        service.activityInForeground = true;

        boolean started = service.currentIndex == -1;
        if (started) {
            service.selectedFlags.clear();
            service.selectedFlags.addAll(activity.soundEnabled);
            if (activity.getSoundResource(activity.position) != 0) {
                service.selectTrack(activity.position);
            }
        } else if (service.currentIndex != activity.position) {
            activity.position = service.currentIndex;
            activity.scrollToSound('\u0000');
            activity.refreshSoundSlots(true);
            activity.updateFavoriteButton();
        }

        // After the track is loaded: a timer of a minute or less fades from the players' volumes.
        if (activity.timerValue != ImagesActivity.NO_VALUE && service.remainingSeconds == 0) {
            service.setTimer(activity.timerValue);
        } else {
            activity.timerValue = service.remainingSeconds;
        }
        if (activity.slideshowValue != ImagesActivity.NO_VALUE && service.slideshowSeconds == 0) {
            service.slideshowRemaining = service.slideshowSeconds = activity.slideshowValue;
        } else {
            activity.slideshowValue = service.slideshowSeconds;
        }
        if (activity.isPaused) {
            // Playback started from the stopped screen (a timer or slideshow set there): the screen
            // leaves its stopped state.
            activity.isPaused = false;
            activity.pauseRequested = false;
            activity.findViewById(R.id.stopView).setVisibility(View.GONE);
            activity.showControls();
            activity.findViewById(R.id.btnPlay).setSelected(false);
        }
        activity.updateTimerUi();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.isBound = false;
        activity.musicService = null;
    }
}
