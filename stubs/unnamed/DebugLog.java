// Declaration of a Lottie-internal logger named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class DebugLog {
    public static void trace() {
    }

    public static void warning(String message) {
    }
}
