// Declaration of an androidx core internal type (HandlerCompat) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
