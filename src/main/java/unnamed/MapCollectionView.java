/*
 * Presents a BaseMap as a Set of its entries (mode 0) or of its keys (any other mode), and every
 * operation reads or changes the backing map directly. Lookups go through the map's findNode and
 * removals through removeNode, while size and clear forward to the map, so changes made through
 * the view and through the map are visible in both.
 */
package unnamed;

import j$.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends AbstractSet {
    /** 0 selects the entry view, any other value the key view. */
    public final int mode;

    public final BaseMap map;

    /**
     * The int argument is stored unchecked as the mode, and only 0 is treated specially.
     */
    public MapCollectionView(BaseMap map, int i) {
        this.mode = i;
        this.map = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                // Only Map.Entry objects can be members of the entry view; anything else is
                // reported as not contained.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNode node = null;
                // A null key is never looked up and counts as absent. A ClassCastException from
                // findNode, raised when the key's type does not fit the map, also means absent.
                if (key != null) {
                    try {
                        node = this.map.findNode(key, false);
                    } catch (ClassCastException e) {
                        node = null;
                    }
                }
                // The entry matches only if its key is present and the stored value equals the
                // entry's value under Objects.equals, so a null stored value matches a null entry
                // value. For example, if key k maps to 3, the entry (k,3) matches but (k,4) does
                // not.
                return (node != null && Objects.equals(node.value, entry.getValue()) ? node : null) != null;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                // Passes 0 to MapIterator for the entry view and 1 for the key view.
                return new MapIterator(this.map, 0);
            default:
                return new MapIterator(this.map, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNode node = null;
                if (key != null) {
                    try {
                        node = this.map.findNode(key, false);
                    } catch (ClassCastException e) {
                        node = null;
                    }
                }
                // Removal needs the same key-and-value match as contains, so an entry whose value
                // differs leaves the map unchanged and returns false.
                MapNode match = (node != null && Objects.equals(node.value, entry.getValue())) ? node : null;
                if (match == null) {
                    return false;
                }
                this.map.removeNode(match, true);
                return true;
            default:
                MapNode keyNode = null;
                if (obj != null) {
                    try {
                        keyNode = this.map.findNode(obj, false);
                    } catch (ClassCastException e) {
                        // a key of an incompatible type is treated as absent
                    }
                }
                if (keyNode == null) {
                    return false;
                }
                this.map.removeNode(keyNode, true);
                return true;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
