// Declaration of a library-internal provider type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface InstanceProvider {
    Object get();
}
