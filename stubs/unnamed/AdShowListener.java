// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdShowListener {
    void onShowError(zze error);
}
