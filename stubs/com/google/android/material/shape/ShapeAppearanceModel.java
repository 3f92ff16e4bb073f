// Declaration of Material's ShapeAppearanceModel named by ConfigHolder's library kinds; the program never runs it.
package com.google.android.material.shape;

import android.content.res.TypedArray;

public class ShapeAppearanceModel {
    /**
     * Returns null; Material returns a Builder.
     */
    public static Builder builder(TypedArray attributes, AbsoluteCornerSize cornerSize) {
        return null;
    }

    public static class Builder {
        public ShapeAppearanceModel build() {
            return null;
        }
    }
}
