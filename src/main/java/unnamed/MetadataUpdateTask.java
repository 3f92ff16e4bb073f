/*
 * Splits the update in two. run reads the index, title and picture on the thread that runs the
 * task, then posts a runnable to mainHandler that writes them into the service's builders. The
 * index is read once at the start, so title and picture always belong to the same sound. The
 * main-thread half checks the builders again before touching them, since the service fields are
 * shared with the rest of MusicService.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

import com.ralrelio.naturesounds.MusicService;
import com.ralrelio.naturesounds.R;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.soldanor.myutilities.BitmapLoaderFromResource;

/**
 * Kind 17 (the only one the program makes): run on MusicService's executor by updateMetadata. It
 * reads the playing sound's title and decodes its picture off the main thread, then on the main
 * thread puts them into the service's metadata, marks it changed, shows the title in the
 * notification and updates the session (updatePlaybackState).
 */
public final class MetadataUpdateTask implements Runnable {
    /**
     * Passed as both the requested width and height to the bitmap loader.
     */
    public static final int ART_SIZE = 512;

    public final MusicService service;
    public final Handler mainHandler;

    public MetadataUpdateTask(final int kind, final MusicService service, final Handler mainHandler) {
        this.service = service;
        this.mainHandler = mainHandler;
    }

    @Override
    public void run() {
        final int index = service.currentIndex;
        // -1 marks a service with no track yet (the binding code tests for it), so there is
        // nothing to show and nothing is posted.
        if (index < 0) return;
        final Resources res = service.getResources();
        final String title = res.getStringArray(R.array.soundNames)[index];
        final int pictureId = FeaturesDownloadActivity.getResourceId(service, (String) service.resourceNames.get(index), "drawable");
        // A missing drawable (id 0) leaves art null, and null is then put into the metadata as the
        // album art.
        final Bitmap art = pictureId == 0 ? null : BitmapLoaderFromResource.decodeSampledBitmapFromResourceMemOpt(
                service, res, pictureId, ART_SIZE, ART_SIZE, Bitmap.Config.RGB_565);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The builders may have been cleared between posting and running; the update is
                // then dropped entirely.
                if (service.metadataBuilder == null || service.notificationBuilder == null) return;
                service.metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
                service.metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art);
                service.metadataDirty = true;
                service.notificationBuilder.setContentTitle(title);
                // Position in ms is elapsed timer seconds times 1000 plus 1: timerSeconds 600 and
                // remainingSeconds 540 give 60001.
                service.updatePlaybackState((service.timerSeconds - service.remainingSeconds) * 1000 + 1L);
            }
        });
    }
}
