/*
 * Extends the platform number picker so each EditText child added to it gets a fixed font, size
 * and colour, and cannot be focused. Every addView override calls the superclass first and then
 * styles the child; two of them first load the font into the shared typeface field.
 */
package com.ralrelio.naturesounds;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.res.ResourcesCompat;

public class CustomNumberPicker extends NumberPicker {
    /**
     * Has no initializer, so a value stored by an addView call made during super() is not reset
     * afterwards.
     */
    public Typeface typeface;

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        this.typeface = ResourcesCompat.getFont(getContext(), R.font.outfit_light);
        styleEditText(child);
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        // Loads no font; it styles the child with whatever typeface an earlier overload stored.
        styleEditText(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        this.typeface = ResourcesCompat.getFont(getContext(), R.font.outfit_light);
        styleEditText(child);
    }

    // Applies the custom font and a non-editable look to the picker's input field.
    public final void styleEditText(View child) {
        // Children that are not EditText pass through unstyled.
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTypeface(this.typeface);
            // Pixels, matching getDimension, so the size isn't scaled twice.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.warning_dialog_scale));
            editText.setTextColor(getContext().getColor(R.color.cadet_grey));
            // Turning off both focus modes and the cursor keeps the keyboard from opening, so the
            // value changes only through the picker's own scrolling.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setCursorVisible(false);
            // Clears the field's default background drawable.
            editText.setBackground(null);
        }
    }
}
