/*
 * Brings a picture to a wallpaper size in two steps that run in order: scaleBitmap makes it cover
 * the target, and prepareBitmap crops the centre. Each step recycles its input when it produced a
 * new bitmap, so callers must use only the returned bitmap afterwards.
 */
package com.soldanor.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Fits a picture to the wallpaper's desired size: scaleBitmap scales it, prepareBitmap cuts it to
 * that size. A bitmap that gets replaced is recycled.
 */
public class LibraryWallpaperBitmaps {

    /** The picture covers the whole wallpaper, keeping its proportions; the overflow is cut later. */
    public static final String MODE_AUTOFILL = "autofill";

    /**
     * In "autofill" mode, scales the bitmap by the factor that makes it cover width x height
     * (one side equal, the other at least as long). Other modes leave it as it is.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, String mode, WallpaperManager wallpaperManager,
                              DisplayMetrics metrics, int width, int height) {
        if (!MODE_AUTOFILL.equals(mode)) {
            return bitmap;
        }
        // The larger ratio makes the tighter side fit exactly. Example: 1000x500 into 1080x1920
        // gives ratios 1.08 and 3.84, so the scale is 3.84 and the result 3840x1920.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps rounding from leaving a side one pixel short of the target.
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        return replace(bitmap, Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true));
    }

    /** Cuts the centre width x height out of the bitmap (as much as it has). */
    public Bitmap prepareBitmap(Bitmap bitmap, WallpaperManager wallpaperManager, int width, int height) {
        int cropWidth = Math.min(width, bitmap.getWidth());
        int cropHeight = Math.min(height, bitmap.getHeight());
        int x = (bitmap.getWidth() - cropWidth) / 2;
        int y = (bitmap.getHeight() - cropHeight) / 2;
        // Example: 3840x1920 cut to 1080x1920 starts at x 1380, y 0.
        return replace(bitmap, Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight));
    }

    private static Bitmap replace(Bitmap old, Bitmap result) {
        // createScaledBitmap and createBitmap can return the same object when nothing changes;
        // recycling it then would destroy the result.
        if (result != old) {
            old.recycle();
        }
        return result;
    }
}
