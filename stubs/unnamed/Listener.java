// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzcbd;

public interface Listener {
    void handle(zzcbd value);
}
