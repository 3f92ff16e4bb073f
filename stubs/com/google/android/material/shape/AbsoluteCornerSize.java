// Declaration of Material's AbsoluteCornerSize named by ConfigHolder's library kinds; the program never runs it.
package com.google.android.material.shape;

public final class AbsoluteCornerSize {
    /**
     * Drops size; Material keeps it.
     */
    public AbsoluteCornerSize(float size) {
    }
}
