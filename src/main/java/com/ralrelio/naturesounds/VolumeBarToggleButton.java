/*
 * Builds this toggle button's background from a drawable resource, tinted by its checked state
 * when setBackgroundResource is called. Unchecked buttons get a light gray tint; checked buttons
 * get the primary color with an extra overlay image drawn on top.
 */
package com.ralrelio.naturesounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

public class VolumeBarToggleButton extends AppCompatToggleButton {


    public VolumeBarToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when the resource cannot be decoded as a bitmap; otherwise returns a new
     * ARGB_8888 copy of the same size.
     */
    public final Bitmap createTintedBitmap(int resourceId, int colorResId, boolean addOverlay) {
        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        if (baseBitmap != null) {
            Bitmap tintedBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tintedBitmap);
            Paint paint = new Paint();
            // SRC_IN keeps each source pixel's alpha but replaces its color, so only the opaque
            // shape takes the tint.
            paint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(baseBitmap, 0, 0, paint);
            if (addOverlay) {
                Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.on);
                if (overlayBitmap != null) {
                    // The overlay is drawn at its own pixel size from the top-left corner, without
                    // scaling, so any part beyond the base bitmap is cut off.
                    canvas.drawBitmap(overlayBitmap, 0, 0, new Paint());
                }
            }
            return tintedBitmap;
        }
        return null;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Checked state is read only at call time.
        if (!isChecked()) {
            // Set a tinted background when unchecked
            Bitmap tintedBitmap = createTintedBitmap(resid, R.color.tagsTextColorLightGray, false);
            setBackgroundDrawable(new BitmapDrawable(getResources(), tintedBitmap));
        } else {
            // Set a tinted background with an overlay when checked
            Bitmap tintedBitmap = createTintedBitmap(resid, R.color.appPrimaryColor, true);
            setBackgroundDrawable(new BitmapDrawable(getResources(), tintedBitmap));
        }
    }

}
