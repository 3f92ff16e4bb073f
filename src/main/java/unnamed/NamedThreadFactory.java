package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names its threads by {@link #kind} and a running counter.
 *
 * @see ThreadFactory Standard interface this class implements.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadCounter;

    // region Lifecycle

    /**
     * Construct a new named thread factory.
     *
     * @param kind the factory kind; 0 = "arch_disk_io_" threads, 1 = "AdWorker(SCION_TASK_EXECUTOR)"
     *     threads, any other value = "AdWorker(NG)" threads (kind 2 starts counting at 1)
     */
    public NamedThreadFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.threadCounter = new AtomicInteger(1);
                break;
            case 0:
            default:
                this.threadCounter = new AtomicInteger(0);
                break;
        }
    }

    /** Creates a factory for "AdWorker(SCION_TASK_EXECUTOR)" threads, counting from 1. */
    public NamedThreadFactory(ExecutorModule module) {
        this.kind = 1;
        this.threadCounter = new AtomicInteger(1);
    }

    // endregion

    // region ThreadFactory

    @Override
    public final Thread newThread(Runnable runnableCode) {
        int threadIndex = threadCounter.getAndIncrement();
        switch (kind) {
            case 0:
                Thread thread = new Thread(runnableCode);
                thread.setName("arch_disk_io_" + threadIndex);
                return thread;
            case 1:
                StringBuilder threadName1 = new StringBuilder(String.valueOf(threadIndex).length() + 31);
                return new Thread(runnableCode, StringBuilders.appendAndBuild(threadIndex, "AdWorker(SCION_TASK_EXECUTOR) #", threadName1));
            default:
                StringBuilder threadName2 = new StringBuilder(String.valueOf(threadIndex).length() + 14);
                return new Thread(runnableCode, StringBuilders.appendAndBuild(threadIndex, "AdWorker(NG) #", threadName2));
        }
    }

    // endregion
}
