// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.ads.internal.client.zze;

public interface FailureSink {
    void onFailure(zze error) throws RemoteException;
}
