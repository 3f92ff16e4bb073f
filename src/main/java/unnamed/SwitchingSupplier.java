/*
 * Supplier that reads from a wrapped supplier and acts by kind. Kind 0 casts the source value to a
 * factory and returns what it creates. Any other kind schedules a no-op task on the holder's
 * scheduler to run after 10000 ms, or 10 seconds. It then returns a handle holding both the task
 * and its future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SwitchingSupplier implements ValueSupplier {

        @Override
        public final Object get() {
            switch (kind) {
                case 0: {
                    Object token = SharedTokens.DEFAULT_TOKEN;
                    return (ServiceInstance) ((ServiceFactory) source.get()).create();
                }
                default: {
                    SchedulerHolder i = (SchedulerHolder) source.get();
                    // Calling getClass makes a null from the source fail with NullPointerException
                    // before anything is scheduled.
                    i.getClass();
                    NoOpTask r = NoOpTask.INSTANCE;
                    ScheduledTask command = new ScheduledTask(r);
                    ScheduledFuture<?> future =
                            i.scheduler
                                    .schedule(
                                            command,
                                            10000,
                                            TimeUnit.MILLISECONDS
                                    );

                    return new ScheduledHandle(
                            command,
                            future
                    );
                }
            }
        }

        public SwitchingSupplier(
                ValueSupplier source,
                int id) {
            this.kind = id;
            this.source = source;
        }

        public final int kind;
        public final ValueSupplier source;
    }
