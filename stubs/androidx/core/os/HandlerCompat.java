// Declaration of androidx core's HandlerCompat (its API 28 part) named by ConfigHolder's library kinds; the program never runs it.
package androidx.core.os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    public static final class Api28Impl {
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
