/*
 * Implements the state-update hooks with atomic field updaters. One hook stores a set into an
 * aggregate state only while that field is still null. The other atomically decrements the state's
 * count and returns the new value.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicWaiterSlot extends StateUpdateHelper {
   public final AtomicReferenceFieldUpdater fieldUpdater;
   public final AtomicIntegerFieldUpdater countUpdater;

   public AtomicWaiterSlot(
           AtomicReferenceFieldUpdater fieldUpdater,
           AtomicIntegerFieldUpdater countUpdater) {
      this.fieldUpdater = fieldUpdater;
      this.countUpdater = countUpdater;
   }

   @Override
   public final void setWaitersIfAbsent(AggregateState future, Set set) {
      AtomicReferenceFieldUpdater updater;
      // Retries until the set is stored or another thread has stored one.
      do {
         updater = this.fieldUpdater;
      } while(!updater.compareAndSet(future, null, set) && updater.get(future) == null);

   }

   @Override
   public final int decrementCount(AggregateState future) {
      // The count is returned after the decrement, so the call that brings it down to 0 is the one
      // that sees 0.
      return this.countUpdater.decrementAndGet(future);
   }
}
