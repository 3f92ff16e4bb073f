/*
 * Shows another immutable list in reverse order without copying it: each index maps to size - 1 -
 * index on the forward list. Membership and partial-view checks are forwarded unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList extends BaseImmutableList {
    public final transient BaseImmutableList forward;

    public ReversedImmutableList(BaseImmutableList forward) {
        this.forward = forward;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override
    public final boolean isPartialView() {
        return this.forward.isPartialView();
    }

    @Override
    public final Object get(int index) {
        BaseImmutableList list = this.forward;
        IndexChecks.checkElementIndex(index, list.size());
        // With five elements, index 1 reads forward index 3.
        return list.get((list.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object obj) {
        // The first match in reverse order is the last match going forward: for forward [a, b, a],
        // indexOf(a) maps lastIndexOf 2 to 0.
        int lastIndexOf = this.forward.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return (this.forward.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int indexOf = this.forward.indexOf(obj);
        if (indexOf >= 0) {
            return (this.forward.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final BaseImmutableList reverse() {
        // Reversing again hands back the original list instead of wrapping it twice.
        return this.forward;
    }

    @Override
    public final int size() {
        return this.forward.size();
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        BaseImmutableList list = this.forward;
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, list.size());
        // The bounds flip and swap: with size 5, subList(1, 3) takes forward subList(2, 4) and
        // reverses it.
        return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
