/*
 * Supplies a fixed value: get ignores the context and returns the object given at construction,
 * and mark is never read here.
 */
package unnamed;

public final class ConstantSupplier implements ContextFunction {

    public final int mark;

    public final Object value;

    public ConstantSupplier(int mark, Object value) {
        this.mark = mark;
        this.value = value;
    }

    @Override
    public final Object get(SharedContext context) {
        return this.value;
    }
}
