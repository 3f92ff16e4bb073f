// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide, served only as an AAR):
// where a transformation takes the bitmaps it draws into (the stand-in makes new ones).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
}
