// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdErrorListener {
    void onAdError(zze error);
}
