/*
 * Every image change goes through setImageDrawable, which reports the new drawable as shown and
 * the replaced one as hidden through notifyDrawable; other drawable types are ignored.
 */
package com.ralrelio.naturesounds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecyclingBitmapDrawable;

/**
 * An image view that tells a RecyclingBitmapDrawable (also inside a LayerDrawable) when it starts
 * and stops showing it, so that its bitmap is recycled once nothing shows it; leaving the window
 * stops showing it.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image before super detaches sends setIsDisplayed(false) to the drawable
        // that is still shown.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        final Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // Setting the drawable that is already shown sends it true and then false, in that order.
        notifyDrawable(drawable, true);
        notifyDrawable(previousDrawable, false);
    }

    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Layers are walked recursively, so a bitmap inside nested layers is reached too; a
            // null layer matches neither instanceof and is skipped.
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }
}
