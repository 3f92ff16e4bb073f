// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide, served only as an AAR):
// the pool a BitmapTransformation is handed; the app's transformations make their own bitmaps and take
// nothing from it.
package com.bumptech.glide.load.engine.bitmap_recycle;

/**
 * Empty, unlike Glide's pool, which offers get and put.
 */
public interface BitmapPool {
}
