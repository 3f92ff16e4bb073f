/*
 * Presents a plain Executor or an ExecutorService as an ExecutorService whose futures are
 * ListenableFutures: newTaskFor wraps every task in FutureTaskAdapter,
 * AbstractExecutorService.submit passes that to execute, and execute hands it to the delegate.
 * Lifecycle calls reach the delegate only in the ExecutorService form. With a plain Executor,
 * isShutdown and isTerminated report false, while shutdown, shutdownNow and awaitTermination throw
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class WrappingExecutorService extends AbstractExecutorService implements AutoCloseable, ExecutorService {
    // 0 wraps a plain Executor, 1 wraps a full ExecutorService.
    public final int kind;
    /**
     * Held as an Executor for both forms; the kind 1 branches cast it back to ExecutorService.
     */
    public final Executor delegate;

    public WrappingExecutorService(Executor executor) {
        this.kind = 0;
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new FutureTaskAdapter(Executors.callable(runnable, obj));
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new FutureTaskAdapter(callable);
    }

    /**
     * Same as submit but typed as ListenableFuture, so callers need no cast; the cast holds only
     * while newTaskFor returns a ListenableFuture.
     */
    public final ListenableFuture submitListenable(Runnable runnable) {
        return (ListenableFuture) super.submit(runnable);
    }

    public final ListenableFuture submitListenable(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    public WrappingExecutorService(ExecutorService executorService) {
        this.kind = 1;
        // getClass throws NullPointerException on a null service, so the failure happens here
        // rather than on first use.
        executorService.getClass();
        this.delegate = executorService;
    }

    @Override
    public void close() {
        ExecutorUtils.closeExecutor(this);
    }

    @Override
    public final boolean isShutdown() {
        switch (this.kind) {
            case 1:
                return ((ExecutorService) this.delegate).isShutdown();
            default:
                return false;
        }
    }

    @Override
    public final boolean isTerminated() {
        switch (this.kind) {
            case 1:
                return ((ExecutorService) this.delegate).isTerminated();
            default:
                return false;
        }
    }

    @Override
    public final void shutdown() {
        switch (this.kind) {
            case 1:
                ((ExecutorService) this.delegate).shutdown();
                return;
            default:
                // A plain Executor has no lifecycle to stop, so kind 0 throws rather than doing
                // nothing.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final List<Runnable> shutdownNow() {
        switch (this.kind) {
            case 1:
                return ((ExecutorService) this.delegate).shutdownNow();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        return (ListenableFuture) super.submit(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return (ListenableFuture) super.submit(runnable, obj);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        switch (this.kind) {
            case 1:
                return ((ExecutorService) this.delegate).awaitTermination(j, timeUnit);
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String toString() {
        // For kind 1 the delegate's text is appended in brackets; for example, base "W@1f" and
        // delegate "Pool" give "W@1f[Pool]", and the builder is sized from both lengths plus 1 for
        // each bracket.
        switch (this.kind) {
            case 1: {
                ExecutorService executorService = (ExecutorService) this.delegate;
                String base = super.toString();
                String valueOf = String.valueOf(executorService);
                int length = String.valueOf(base).length();
                int length1 = valueOf.length();
                return StringBuilders.appendAndBuild(new StringBuilder(Capacities.sum(length, 1, length1, 1)), base, "[", valueOf, "]");
            }
            default:
                return super.toString();
        }
    }
}
