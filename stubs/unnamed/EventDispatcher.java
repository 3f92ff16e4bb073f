// Declaration of a library-internal event dispatcher type named by TaggedDelegate's library kinds and PlayerCore; the program never runs it.
package unnamed;

public interface EventDispatcher {
    void dispatch(Object listener);
}
