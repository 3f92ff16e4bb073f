// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter (Glide, served only as an AAR): scales
// the bitmap, keeping its proportions, to the largest size that fits in the target.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class FitCenter extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        if (width == toTransform.getWidth() && height == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }
}
