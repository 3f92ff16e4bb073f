/*
 * Float property adapter for a corner radius. It casts the shapeable view to MaterialButton and
 * hands reads and writes to that class's static methods.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonShapeDelegate extends FloatValueProperty {

    public MaterialButtonShapeDelegate() {
    }

    @Override
    public final float getCornerRadius(ShapeableView shapeable) {
        return MaterialButton.b((MaterialButton) shapeable);
    }

    @Override
    public final void setCornerRadius(ShapeableView shapeable, float cornerRadius) {
        MaterialButton.c((MaterialButton) shapeable, cornerRadius);
    }
}
