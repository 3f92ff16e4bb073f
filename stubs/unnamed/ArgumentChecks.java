// Declaration of a library-internal precondition helper named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class ArgumentChecks {
    public static void checkNonNegative(int value) {
    }

    public static void checkArgument(String message, boolean condition) {
    }
}
