// Declaration of androidx core's Preconditions named by ConfigHolder's library kinds; the program never runs it.
package androidx.core.util;

/**
 * Neither check throws, unlike androidx.
 */
public final class Preconditions {
    public static int checkArgumentNonnegative(int value) {
        return value;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
    }
}
