// Declaration of a Material internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class FixedCornerSize {
    public FixedCornerSize(float size) {
    }
}
