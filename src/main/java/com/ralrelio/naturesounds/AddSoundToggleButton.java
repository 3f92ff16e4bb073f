/*
 * Sets a toggle button's background by stacking a play icon over the given drawable when the
 * button is unchecked, or a pause icon when it is checked, then framing the result with a gray
 * copy. It reads isChecked() only while setBackgroundResource runs, so the icon shows the state at
 * that call.
 */
package com.ralrelio.naturesounds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

public class AddSoundToggleButton extends AppCompatToggleButton {
    /**
     * The constructor's context, used to load drawables in setBackgroundResource.
     */
    public final Context context;

    public AddSoundToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setBackgroundResource(int resid) {
        Drawable backgroundDrawable;

        // Both branches mutate their layers so that later changes do not reach other users of the
        // same cached drawable.
        if (!isChecked()) {
            backgroundDrawable = context.getDrawable(resid);
            Drawable overlayDrawable = context.getDrawable(R.drawable.fragment_add_sound_play_button);

            // If only the overlay is missing, the resource drawable is used unwrapped; if the
            // resource is missing, the overlay is used alone.
            if (backgroundDrawable != null) {
                if (overlayDrawable != null) {
                    Drawable[] layers = {backgroundDrawable.mutate(), overlayDrawable.mutate()};
                    backgroundDrawable = new LayerDrawable(layers);
                }
            } else {
                backgroundDrawable = overlayDrawable;
            }
        } else {
            backgroundDrawable = context.getDrawable(resid);
            Drawable overlayDrawable = context.getDrawable(R.drawable.fragment_add_sound_pause_button);

            if (backgroundDrawable != null) {
                if (overlayDrawable != null) {
                    Drawable[] layers = {backgroundDrawable.mutate(), overlayDrawable.mutate()};
                    backgroundDrawable = new LayerDrawable(layers);
                }
            } else {
                backgroundDrawable = overlayDrawable;
            }
        }

        // Put a gray-tinted copy behind the drawable, inset by 2px, to form a border
        if (backgroundDrawable.getConstantState() != null) {
            // newDrawable() gives a separate instance, so the gray filter affects only this bottom
            // layer.
            Drawable colorDrawable = backgroundDrawable.getConstantState().newDrawable().mutate();
            // SRC_ATOP paints gray only where the copy is opaque, so the border follows the
            // drawable's shape.
            colorDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

            Drawable originalDrawable = backgroundDrawable.mutate();
            Drawable[] layers = {colorDrawable, originalDrawable};

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // On a 100x100 button, layer 1 draws in 96x96, which leaves a 2px gray ring from layer
            // 0.
            layerDrawable.setLayerInset(1, 2, 2, 2, 2);

            backgroundDrawable = layerDrawable;
        }

        // If getConstantState() is null, the border step is skipped and the unframed drawable is
        // set.
        setBackground(backgroundDrawable);
    }
}
