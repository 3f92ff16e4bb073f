// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.Collection;

public final class FrozenList {
    public static FrozenList copyOf(Collection items) {
        return null;
    }
}
