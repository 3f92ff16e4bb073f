/*
 * Future that wraps a Runnable, so that running it runs the task and records any failure.
 */
package unnamed;

public final class TaskRunnableFuture extends AbstractPendingFuture implements Runnable {
   public final Runnable task;

   public TaskRunnableFuture(Runnable task) {
      // Forces a NullPointerException at construction when task is null.
      task.getClass();
      this.task = task;
   }

   @Override
   public final String pendingToString() {
      String description = this.task.toString();
      // Capacity is the description plus 7 characters: six for "task=[" and one for "]".
      StringBuilder builder = new StringBuilder(description.length() + 7);
      builder.append("task=[");
      builder.append(description);
      builder.append("]");
      return builder.toString();
   }

   @Override
   public final void run() {
      try {
         this.task.run();
      } catch (Throwable error) {
         // The failure is stored in the future and then rethrown to the caller.
         this.setException(error);
         throw error;
      }
   }
}
