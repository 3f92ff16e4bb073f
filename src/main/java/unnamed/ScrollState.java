/*
 * Plain mutable holder that groups a RecyclerView with a position, an offset, a count and a
 * pending flag; it has no behavior of its own.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public boolean pending;
    public RecyclerView recyclerView;
    public int position;
    public int offset;
    public int count;
}
