// Declaration of a Play Core internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class ValueRef {
    public Object target;
}
