/*
 * Decodes drawable resources in two passes. A bounds-only pass reads the size,
 * calculateInSampleSize picks a power-of-two subsampling from it, and a second pass decodes at
 * that size in the chosen pixel format.
 */
package com.soldanor.myutilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources no larger than needed.
 */
public final class BitmapLoaderFromResource {

    private BitmapLoaderFromResource() {
    }

    /**
     * Decodes resId subsampled by the largest power of two that keeps both sides at least
     * reqWidth x reqHeight, in the given pixel format. Returns null when the resource is no
     * bitmap.
     */
    public static Bitmap decodeSampledBitmapFromResourceMemOpt(Context context, Resources res, int resId,
                                                             int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
        // allocated and the call returns null.
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // Must be reset, or the second call would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Example: a 4000x3000 image requested at 1000x700 has halves of 2000x1500. With
            // sample size 1, 2000 >= 1000 and 1500 >= 700, so it becomes 2. With 2, 1000 >= 1000
            // and 750 >= 700, so it becomes 4. With 4, 500 < 1000 and the loop stops, decoding at
            // 1000x750. When bounds decoding fails the sizes are -1, so the result stays 1.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
