/*
 * Future that applies a TransformFunction to the source future's result and completes with the
 * value returned.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class TransformedFuture extends AbstractTransformFuture {
    @Override
    public final Object doTransform(Object function, Object input) {
        // The cast fails unless the stored function is a TransformFunction.
        return ((TransformFunction) function).apply(input);
    }

    @Override
    public final void setResult(Object result) {
        set(result);
    }

    public TransformedFuture(ListenableFuture future, Object function) {
        super(future, function);
    }
}
