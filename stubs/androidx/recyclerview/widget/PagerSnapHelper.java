// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (recyclerview, served only as an AAR): on
// the RecyclerView it is attached to, a released drag or a fling ends with one item centred, the next
// one in the fling's direction or the nearest one, as a pager does.
package androidx.recyclerview.widget;

public class PagerSnapHelper {
    private RecyclerView recyclerView;

    /**
     * A null argument throws here, whereas the library detaches the helper on null.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.snapHelper = this;
    }

    int distanceToSnap(int velocity) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).distanceToSnap(velocity);
    }
}
