// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package unnamed;

public final class AdLog {
    public static void warn(Throwable error, String message) {
    }

    public static void error(Throwable error, String message) {
    }

    public static void debug(String message) {
    }
}
