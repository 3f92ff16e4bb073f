// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide, served only as an
// AAR): a transformation of a loaded bitmap; subclasses give transform(pool, bitmap, width, height).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    // The stand-in keeps no bitmaps for reuse.
    private static final BitmapPool POOL = new BitmapPool() {
    };

    /**
     * Unlike Glide, sizes that are not positive are not rejected, and an empty pool is handed on
     * in place of Glide's pool.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        Bitmap transformed = transform(POOL, toTransform, outWidth, outHeight);
        return transformed == toTransform ? resource : () -> transformed;
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
