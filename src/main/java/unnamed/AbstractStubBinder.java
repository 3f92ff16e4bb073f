/*
 * Abstract Binder base that is also an IInterface and RemoteCallbackInterface, with DEFAULT_FLAGS
 * fixed at 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class AbstractStubBinder extends Binder implements RemoteCallbackInterface, IInterface {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
   }
}
