package com.ralrelio.naturesounds;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import animation.AnimatedObjectDrawable;

public class CustomImageViewObjects extends AppCompatImageView {

    public CustomImageViewObjects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the drawable goes through the override below, which stops the current
        // drawable's animations when the view leaves the window.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    // Scales the image to the view's new width, anchored at the top-left corner.
    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        try {
            Matrix matrix = getImageMatrix();
            Drawable drawable = getDrawable();
            if (matrix != null && drawable != null) {
                float scale = (float) (r - l) / (float) drawable.getIntrinsicWidth();
                matrix.setScale(scale, scale, 0, 0);
                setImageMatrix(matrix);
            }
        }catch (Exception ignore) { }

        return super.setFrame(l, t, r, b);
    }

    // Starts or stops the animation of the drawable and of any nested layers.
    public static void setAnimationStateRecursive(
            final Drawable drawable, boolean animate) {
        // A null drawable matches neither type and is ignored.
        if (drawable instanceof AnimatedObjectDrawable) {
            ((AnimatedObjectDrawable) drawable).setAnimating(animate);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Layers may themselves be LayerDrawables, hence the recursion.
            for (int i=0, iEnd=layerDrawable.getNumberOfLayers(); i<iEnd; i++)
                setAnimationStateRecursive(layerDrawable.getDrawable(i), animate);
        }
    }

    @Override
    public void setImageDrawable(Drawable d) {

        // Captured before the super call replaces it, so the previous drawable can be stopped
        // afterwards, before the new one starts (the same drawable set again keeps running).
        Drawable old = getDrawable();

        super.setImageDrawable(d);

        setAnimationStateRecursive(old, false);
        setAnimationStateRecursive(d, true);

    }

}
