// Stand-in for androidx.appcompat.widget.AppCompatTextView (appcompat, served only as an AAR): the framework's
// TextView it extends, with the constructor that inflated layouts use.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The compound drawables' tint, handed on to the framework's own call.
    public void setSupportCompoundDrawablesTintList(ColorStateList tint) {
        // The framework call needs API 23; appcompat also tints older levels.
        setCompoundDrawableTintList(tint);
    }
}
