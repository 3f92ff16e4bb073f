// Declaration of an appcompat internal type (alert dialog controller) named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AlertController {
    public Object b;
    public View i;
    public Message k;
    public View l;
    public Message n;
    public View o;
    public Message q;
    public Handler E;
}
