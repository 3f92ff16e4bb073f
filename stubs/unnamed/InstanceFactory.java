// Declaration of an ads-SDK / Firebase internal type named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package unnamed;

public interface InstanceFactory {
    Object create();

    static InstanceFactory of(Object value) {
        return () -> value;
    }
}
