// Stand-in for androidx.appcompat.widget.Toolbar (appcompat, served only as an AAR): the framework's
// android.widget.Toolbar it extends (its collapseActionView collapses an expanded action view), with
// the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Appcompat's Toolbar extends ViewGroup instead.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
