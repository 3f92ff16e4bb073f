// Declaration of a Material internal type (shape appearance model) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.content.res.TypedArray;

public class ShapeModel {
    public static Builder builder(TypedArray attributes, FixedCornerSize cornerSize) {
        return null;
    }

    public static class Builder {
        public ShapeModel build() {
            return null;
        }
    }
}
