// Declaration of a library-internal type (component options) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class ComponentOptions {
}
