/*
 * Holds one shared static map. Its synchronized clear empties the map only when the map has no
 * values, and throws instead when a value is present.
 */
package unnamed;

import java.util.Iterator;

public abstract class RegistryCleaner {
    public static final CompactMap registry;

    static {
        registry = new CompactMap(0);
    }

    public static synchronized void clearRegistry() {
        CompactMap registry = RegistryCleaner.registry;
        Iterator iterator = ((CompactMapValues) registry.values()).iterator();

        if (!iterator.hasNext()) {
            registry.clear();
            return;
        }

        // Any stored entry fails the element cast.
        if (iterator.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
