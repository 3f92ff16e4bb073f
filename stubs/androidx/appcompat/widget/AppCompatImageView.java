// Stand-in for androidx.appcompat.widget.AppCompatImageView (appcompat, served only as an AAR): the framework's
// ImageView it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Ignores app:srcCompat, which appcompat's version loads.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
