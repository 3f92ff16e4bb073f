// Stand-in for androidx.recyclerview.widget.GridLayoutManager (recyclerview, served only as an AAR): a
// vertical LinearLayoutManager that puts spanCount items side by side in each row, each in an equal
// share of the width.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = Math.max(1, spanCount);
    }
}
