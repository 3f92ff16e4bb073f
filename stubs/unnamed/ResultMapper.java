// Declaration of a library-internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class ResultMapper {
    public static Object map(ResultData data) {
        return null;
    }
}
