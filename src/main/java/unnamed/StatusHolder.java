/*
 * Bundles a context with an initialized flag and three atomic status references. Each reference
 * starts at its type's UNKNOWN value, so threads can read and swap statuses without locking.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StatusHolder {
   public final Context context;
   public final AtomicBoolean initialized=new AtomicBoolean(false);
   public final AtomicReference primaryStatus=new AtomicReference<>(PrimaryStatus.UNKNOWN);
   public final AtomicReference secondaryStatus=new AtomicReference<>(SecondaryStatus.UNKNOWN);
   public final AtomicReference tertiaryStatus=new AtomicReference<>(TertiaryStatus.UNKNOWN);

   public StatusHolder(Context context) {
      this.context = context;
   }
}
