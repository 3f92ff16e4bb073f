// Stand-in for androidx.appcompat.widget.AppCompatButton (appcompat, served only as an AAR): the framework's
// Button it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Lacks appcompat's backgroundTint and autosize support.
 */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
