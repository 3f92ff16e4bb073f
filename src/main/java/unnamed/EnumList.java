/*
 * Presents a list of packed ints as enum values: get maps the int at an index through
 * EnumValue.fromNumber and returns UNKNOWN for numbers with no match.
 */
package unnamed;

import java.util.AbstractList;

public final class EnumList extends AbstractList {
    public final IntList list;
    public final EnumVerifier verifier;

    public EnumList(IntList list, EnumVerifier verifier) {
        this.list = list;
        this.verifier = verifier;
    }

    @Override
    public final Object get(int index) {
        // The backing list must be a PackedIntList, or this cast throws.
        int value = ((PackedIntList) list).valueAt(index);
        EnumValue result = EnumValue.fromNumber(value);
        return result == null ? EnumValue.UNKNOWN : result;
    }

    @Override
    public final int size() {
        return ((PackedIntList) list).size;
    }
}
