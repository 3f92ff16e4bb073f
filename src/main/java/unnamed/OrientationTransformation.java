/*
 * Glide calls transform with the loaded bitmap and the target size. The bitmap is first rotated by
 * 90 degrees when needed. Then the largest centred region with the target's aspect ratio is cut
 * out and scaled to exactly outWidth by outHeight.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The premium dialog's background for the screen's orientation: a picture whose shape does not
 * match the orientation is turned a quarter, then the centre is cropped to the view's size.
 */
public final class OrientationTransformation extends BitmapTransformation {
    public final int orientation;

    public OrientationTransformation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        boolean portraitPicture = source.getHeight() >= source.getWidth();
        // Rotates when a portrait or square picture meets landscape, or when a wider-than-tall
        // picture meets any other orientation.
        if (portraitPicture == (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            Matrix rotate = new Matrix();
            rotate.postRotate(90);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
        }
        // Without a positive target size, the possibly rotated bitmap is returned uncropped.
        if (outWidth <= 0 || outHeight <= 0) {
            return source;
        }
        // The larger ratio makes the crop cover the target. Example: a 1000x2000 source to 500x500
        // gives scale max(0.5, 0.25) = 0.5. The crop is then 1000x1000 starting at y 500, scaled
        // down to 500x500.
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(outWidth / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(outHeight / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    }
}
