// Declaration of a library-internal layout type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface Dimension {
}
