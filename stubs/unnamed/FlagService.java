// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.util.Map;

public final class FlagService {
    public static FlagService INSTANCE;
    public Map reader;
}
