// Declaration of a collections-library internal type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

import java.util.List;

public final class ImmutableList {
    public static List p(int element) {
        return List.of(element);
    }
}
