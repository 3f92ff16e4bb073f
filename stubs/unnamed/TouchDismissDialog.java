// Declaration of the material bottom-sheet dialog's outside-touch state, named by ClickDispatcher's
// library kind 3 (BottomSheetDialog's own handling of a touch outside the sheet); the program never runs it.
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TouchDismissDialog extends BottomSheetDialog {
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean canceledOnTouchOutsideSet;

    public TouchDismissDialog(Context context, int theme) {
        super(context, theme);
    }
}
