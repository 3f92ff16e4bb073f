// Stand-in for androidx.appcompat.widget.SwitchCompat (appcompat, served only as an AAR): the framework's
// Switch it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Appcompat's SwitchCompat extends CompoundButton, not Switch.
 */
public class SwitchCompat extends Switch {
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
