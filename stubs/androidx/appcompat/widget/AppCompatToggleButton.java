// Stand-in for androidx.appcompat.widget.AppCompatToggleButton (appcompat, served only as an AAR): the framework's
// ToggleButton it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class AppCompatToggleButton extends ToggleButton {
    public AppCompatToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
