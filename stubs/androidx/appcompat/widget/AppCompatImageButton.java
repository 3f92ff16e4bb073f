// Stand-in for androidx.appcompat.widget.AppCompatImageButton (appcompat, served only as an AAR): the framework's
// ImageButton it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Ignores app:srcCompat, which appcompat's version loads.
 */
public class AppCompatImageButton extends ImageButton {
    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
