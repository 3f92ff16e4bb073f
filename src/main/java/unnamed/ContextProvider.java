/*
 * Returns a ContextResult that pairs the shared executor from ExecutorHolder with the Context from
 * the injected supplier. The executor must already be set, because it is checked for null before
 * the supplier is asked.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final ContextSupplierBase contextSupplier;

    public ContextProvider(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final ContextResult getContext() {
        WrappingExecutorService executor = ExecutorHolder.executor;
        Checks.checkNotNull(executor);
        Context context = ((ContextSupplier) this.contextSupplier).get();
        return new ContextResult(executor, context, 1);
    }
}
