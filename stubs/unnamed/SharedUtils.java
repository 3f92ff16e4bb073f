// Declaration of a library-internal helper named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class SharedUtils {
    public static void checkNotNull(Object value, String message) {
    }

    public static void consumeSei(long time, ParsableBuffer buffer, SampleOutput[] outputs) {
    }
}
