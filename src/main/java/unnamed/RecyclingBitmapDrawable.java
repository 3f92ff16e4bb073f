/*
 * Counts displays under the drawable's lock: each true adds one, each false takes one away, and
 * every call then checks whether to recycle. The bitmap is recycled only when the count is at or
 * below zero after at least one display. A drawable that was never shown therefore keeps its
 * bitmap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that recycles its bitmap once no view shows it any more (after it has been
 * shown). The image view that shows it tells it when it is shown and when not
 * (RecyclingImageView).
 */
public final class RecyclingBitmapDrawable extends BitmapDrawable {
    private int displayRefCount = 0;
    private boolean hasBeenDisplayed;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public final void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayRefCount++;
                hasBeenDisplayed = true;
            } else {
                displayRefCount--;
            }
        }
        checkState();
    }

    private synchronized void checkState() {
        Bitmap bitmap = getBitmap();
        if (displayRefCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
            // A recycled bitmap cannot be drawn again, and a later true call does not restore it.
            bitmap.recycle();
        }
    }
}
