/*
 * Runs one wallpaper step for ImagesActivity, chosen by mark. Mark 1 drops its thread to
 * background priority and decodes the drawable named for the activity's current position at the
 * wallpaper's desired size. It then scales and prepares that bitmap, sets it as the wallpaper, and
 * posts a new task with a result mark through the activity's main handler. That posted task calls
 * hideLoading and shows a success message for 5, or an error message for any other code.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.soldanor.myutilities.BitmapLoaderFromResource;
import com.soldanor.wallpaper.LibraryWallpaperBitmaps;

import java.io.IOException;

public final class WallpaperSetTask implements Runnable {
    /** 1 applies the selected wallpaper, 5 reports success, every other value reports a failure. */
    public final int mark;
    public final ImagesActivity activity;

    public WallpaperSetTask(ImagesActivity activity, int mark) {
        this.mark = mark;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImagesActivity activity = this.activity;
        switch (this.mark) {
            case 1: {
                Handler handler = activity.mainHandler;
                // background thread priority while decoding
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
                wallpaperManager.setWallpaperOffsetSteps(1.0F, 1.0F);
                DisplayMetrics metrics = activity.metrics;
                wallpaperManager.suggestDesiredDimensions(metrics.widthPixels, metrics.heightPixels);
                int width = wallpaperManager.getDesiredMinimumWidth();
                int height = wallpaperManager.getDesiredMinimumHeight();
                // If the manager reports a non-positive desired size, the display size is used
                // instead, so decoding never targets a zero dimension.
                if (width <= 0 || height <= 0) {
                    DisplayMetrics fallbackMetrics = activity.metrics;
                    width = fallbackMetrics.widthPixels;
                    height = fallbackMetrics.heightPixels;
                }
                Bitmap bitmap = null;
                try {
                    Resources resources = activity.getResources();
                    // The name at the activity's current position is resolved to a drawable id and
                    // decoded as ARGB_8888, sampled toward width by height.
                    bitmap = BitmapLoaderFromResource.decodeSampledBitmapFromResourceMemOpt(activity,
                            resources,
                            FeaturesDownloadActivity.getResourceId(activity, (String) activity.soundResourceNames.get(activity.position),
                                    "drawable"),
                            width, height,
                            Bitmap.Config.ARGB_8888);
                    // A stage that yields null or a recycled bitmap ends the chain and posts its
                    // own code: 2 for decoding, 3 for scaling, 4 for preparing.
                    if (bitmap == null || bitmap.isRecycled()) {
                        handler.post(new WallpaperSetTask(activity, 2));
                    } else {
                        LibraryWallpaperBitmaps bitmaps = new LibraryWallpaperBitmaps();
                        bitmap = bitmaps.scaleBitmap(bitmap, "autofill", wallpaperManager,
                                activity.metrics, width, height);
                        if (bitmap == null || bitmap.isRecycled()) {
                            handler.post(new WallpaperSetTask(activity, 3));
                        } else {
                            bitmap = bitmaps.prepareBitmap(bitmap, wallpaperManager, width, height);
                            if (bitmap == null || bitmap.isRecycled()) {
                                handler.post(new WallpaperSetTask(activity, 4));
                            } else {
                                wallpaperManager.setBitmap(bitmap);
                                handler.post(new WallpaperSetTask(activity, 5));
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException posts 6 and any other Throwable posts 0; both end in the same
                    // error message.
                    handler.post(new WallpaperSetTask(activity, 6));
                } catch (Throwable e) {
                    handler.post(new WallpaperSetTask(activity, 0));
                } finally {
                    // Whatever bitmap the variable last held is recycled on every path, including
                    // after setBitmap has used it on success.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return;
            }
            case 5:
                activity.hideLoading();
                activity.showMessage(2131886551, BaseActivity.TOAST_TYPE_SUCCESS);
                return;
            // Codes 0, 2, 3, 4 and 6 all arrive here, so the user sees the same error message
            // whichever stage failed.
            default:
                activity.hideLoading();
                activity.showMessage(2131886449, BaseActivity.TOAST_TYPE_ERROR);
                return;
        }
    }
}
