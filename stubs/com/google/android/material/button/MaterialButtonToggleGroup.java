// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup (material, served only as
// an AAR): a LinearLayout of MaterialButtons that makes them checkable. With app:singleSelection
// checking one unchecks the others; with app:selectionRequired the last checked one stays checked.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    private boolean singleSelection;
    private boolean selectionRequired;

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only attributes written on the tag, matched by name in any namespace; Material
        // resolves them through styles and the theme too.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("singleSelection".equals(name)) {
                    singleSelection = attrs.getAttributeBooleanValue(i, false);
                } else if ("selectionRequired".equals(name)) {
                    selectionRequired = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children that are not MaterialButtons are simply added; Material logs an error and
        // leaves them out.
        super.addView(child, index, params);
        if (child instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) child;
            button.group = this;
            button.setCheckable(true);
        }
    }

    public void check(int id) {
        View view = findViewById(id);
        if (view instanceof MaterialButton) {
            ((MaterialButton) view).setChecked(true);
        }
    }

    void onButtonChecked(MaterialButton button, boolean checked) {
        if (checked && singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != button && child instanceof MaterialButton) {
                    ((MaterialButton) child).setChecked(false);
                }
            }
        } else if (!checked && selectionRequired) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof MaterialButton && ((MaterialButton) child).isChecked()) {
                    return;
                }
            }
            button.setChecked(true);
        }
    }
}
