// Declaration of a library-internal layout type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class OffsetDimension implements Dimension {
    public OffsetDimension(float offset, Dimension base) {
    }
}
