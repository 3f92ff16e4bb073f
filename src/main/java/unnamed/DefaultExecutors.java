/*
 * Holds the one shared ListenerExecutor; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * The executor of the remote config tasks and their listeners: the main thread.
 */
public final class DefaultExecutors {
    public static final ListenerExecutor defaultExecutor = new ListenerExecutor();

    private DefaultExecutors() {
    }
}
