// Declaration of a library-internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class BoundServiceHolder {
    public Object value;
}
