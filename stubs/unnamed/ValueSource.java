// Declaration of a library-internal provider type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface ValueSource {
    Object get();
}
