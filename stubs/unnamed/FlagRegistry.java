// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.Map;

public final class FlagRegistry {
    public static FlagRegistry INSTANCE;
    public Map store;
}
