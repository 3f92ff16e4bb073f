// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (recyclerview, served only as an AAR): on
// the RecyclerView it is attached to, a released drag or a fling ends with one item centred, the next
// one in the fling's direction or the nearest one, as a pager does.
package androidx.recyclerview.widget;

public class PagerSnapHelper {
    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.snapHelper = null;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.snapHelper = this;
        }
    }

    int distanceToSnap(int velocity) {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).distanceToSnap(velocity) : 0;
    }
}
