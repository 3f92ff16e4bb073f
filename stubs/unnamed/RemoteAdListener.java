// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onEvent(Object payload) throws RemoteException;
}
