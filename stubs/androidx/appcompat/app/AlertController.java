// Declaration of appcompat's AlertController (androidx.appcompat.app, served only as an AAR; its
// dialog, button views, their messages and handler) named by ClickDispatcher's library kinds; the
// program never runs it.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class AlertController {
    public Object mDialog;
    public Button mButtonPositive;
    public Message mButtonPositiveMessage;
    public Button mButtonNegative;
    public Message mButtonNegativeMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;
    public Handler mHandler;
}
