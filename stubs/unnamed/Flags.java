// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class Flags {
    public static Object ENGINE_LOAD_DELAY;
}
