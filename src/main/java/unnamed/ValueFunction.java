/*
 * Declares a value transform that can be used alone or together with a ValueProvider.
 */
package unnamed;

public interface ValueFunction {
    public Object transform(Object value);

    public Object apply(ValueProvider valueProvider, Object value);
}
