// Declaration of Material's MaterialResources named by ConfigHolder's library kinds; the program never runs it.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class MaterialResources {
    /**
     * Always null; Material reads the attribute.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return null;
    }
}
