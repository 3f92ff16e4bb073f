// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, served only as an AAR):
// lays the items out one after another, vertically or horizontally, from an anchor (the first shown
// position and its offset). Only the items that reach into view get views; an item that leaves the
// view gives its view back to the RecyclerView for reuse. (reverseLayout is not supported.)
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    // A list measured with no bound along its axis stops here.
    private static final int UNBOUNDED_LIMIT = 1 << 14;
    // At most this many items are laid out in one pass (items of size 0 never fill the view).
    private static final int MAX_ITEMS = 500;

    private final int orientation;
    private int anchorPosition = 0;
    private int anchorOffset = 0;
    private final ArrayList<Item> items = new ArrayList<>();
    private int width;
    private int height;
    private boolean crossUnbounded;

    // One laid-out item: its holder and where it lies along the list's axis (margins included).
    private static final class Item {
        final int position;
        final RecyclerView.ViewHolder holder;
        int size;
        int start;
        int end;

        Item(int position, RecyclerView.ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }
    }

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Only orientation is kept. reverseLayout is ignored, so items always run from the top or
        // left, whereas the library lays them out from the end when it is true. An orientation
        // other than VERTICAL acts as HORIZONTAL here, whereas the library throws
        // IllegalArgumentException.
        this.orientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        int start = startEdge();
        int end = endEdge();
        for (Item item : items) {
            View view = item.holder.itemView;
            int viewStart = isVertical() ? view.getTop() : view.getLeft();
            int viewEnd = isVertical() ? view.getBottom() : view.getRight();
            if (viewStart < end && viewEnd > start) {
                return item.position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void scrollToPosition(int position) {
        anchorPosition = Math.max(0, position);
        anchorOffset = 0;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    // ----- edges -----

    private int startEdge() {
        return isVertical() ? recyclerView.getPaddingTop() : recyclerView.getPaddingLeft();
    }

    private int endEdge() {
        return isVertical() ? height - recyclerView.getPaddingBottom() : width - recyclerView.getPaddingRight();
    }

    private int crossStart() {
        return isVertical() ? recyclerView.getPaddingLeft() : recyclerView.getPaddingTop();
    }

    private int crossSpace() {
        return isVertical()
                ? width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                : height - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
    }

    // ----- measure and layout -----

    @Override
    void measure(int widthSpec, int heightSpec) {
        int mainSpec = isVertical() ? heightSpec : widthSpec;
        int crossSpec = isVertical() ? widthSpec : heightSpec;
        int mainMode = View.MeasureSpec.getMode(mainSpec);
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        // A length with no bound is taken as UNBOUNDED_LIMIT pixels, and each fill lays out at
        // most MAX_ITEMS items. A long list measured this way therefore stops short, whereas the
        // library lays out every item in that case.
        int main = mainMode == View.MeasureSpec.UNSPECIFIED ? UNBOUNDED_LIMIT : View.MeasureSpec.getSize(mainSpec);
        int cross = crossMode == View.MeasureSpec.UNSPECIFIED ? 0 : View.MeasureSpec.getSize(crossSpec);
        crossUnbounded = crossMode == View.MeasureSpec.UNSPECIFIED;
        width = isVertical() ? cross : main;
        height = isVertical() ? main : cross;
        layoutItems();
        crossUnbounded = false;

        int mainPadding = isVertical()
                ? recyclerView.getPaddingTop() + recyclerView.getPaddingBottom()
                : recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
        int crossPadding = isVertical()
                ? recyclerView.getPaddingLeft() + recyclerView.getPaddingRight()
                : recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        int content = items.isEmpty() ? 0 : items.get(items.size() - 1).end - items.get(0).start;
        int mainResult = mainMode == View.MeasureSpec.EXACTLY ? main : Math.min(content + mainPadding, main);
        int crossResult = cross;
        if (crossMode != View.MeasureSpec.EXACTLY) {
            int widest = 0;
            for (Item item : items) {
                widest = Math.max(widest, crossExtent(item.holder.itemView));
            }
            widest += crossPadding;
            crossResult = crossMode == View.MeasureSpec.AT_MOST ? Math.min(widest, cross) : widest;
        }
        recyclerView.setMeasured(isVertical() ? crossResult : mainResult, isVertical() ? mainResult : crossResult);
    }

    @Override
    void layoutChildren(int width, int height) {
        this.width = width;
        this.height = height;
        layoutItems();
    }

    // Lays the items out afresh from the anchor, reusing the views already shown.
    private void layoutItems() {
        recyclerView.scrapAll();
        items.clear();
        int count = recyclerView.itemCount();
        if (count > 0) {
            if (anchorPosition >= count) {
                anchorPosition = count - 1;
                anchorOffset = 0;
            }
            Item item = makeItem(anchorPosition);
            place(item, startEdge() + anchorOffset);
            items.add(item);
            fill();
            recycleOutside();
            updateAnchor();
        }
        recyclerView.recycleScrap();
    }

    @Override
    int scrollBy(int delta) {
        if (items.isEmpty()) {
            return 0;
        }
        offsetAll(-delta);
        recycleOutside();
        int shift = fill();
        recycleOutside();
        updateAnchor();
        return delta - shift;
    }

    // Adds items until the view is covered, keeps the list's ends inside it; returns the shift made.
    private int fill() {
        int count = recyclerView.itemCount();
        int start = startEdge();
        int end = endEdge();
        int shift = 0;
        fillForward(start, end, count);
        fillBackward(start, end);
        Item first = items.get(0);
        if (first.position == 0 && first.start > start) {
            shift += offsetAll(start - first.start);
            fillForward(start, end, count);
        }
        Item last = items.get(items.size() - 1);
        if (last.position + 1 >= count && last.end < end) {
            shift += offsetAll(end - last.end);
            fillBackward(start, end);
            first = items.get(0);
            if (first.position == 0 && first.start > start) {
                shift += offsetAll(start - first.start);
            }
        }
        return shift;
    }

    private void fillForward(int start, int end, int count) {
        Item last = items.get(items.size() - 1);
        int added = 0;
        while (last.end < end && last.position + 1 < count && added++ < MAX_ITEMS) {
            Item item = makeItem(last.position + 1);
            place(item, last.end);
            items.add(item);
            last = item;
            while (items.size() > 1 && items.get(0).end <= start) {
                recyclerView.recycle(items.remove(0).holder);
            }
        }
    }

    private void fillBackward(int start, int end) {
        Item first = items.get(0);
        int added = 0;
        while (first.start > start && first.position > 0 && added++ < MAX_ITEMS) {
            Item item = makeItem(first.position - 1);
            place(item, first.start - item.size);
            items.add(0, item);
            first = item;
            while (items.size() > 1 && items.get(items.size() - 1).start >= end) {
                recyclerView.recycle(items.remove(items.size() - 1).holder);
            }
        }
    }

    private void recycleOutside() {
        int start = startEdge();
        int end = endEdge();
        while (items.size() > 1 && items.get(0).end <= start) {
            recyclerView.recycle(items.remove(0).holder);
        }
        while (items.size() > 1 && items.get(items.size() - 1).start >= end) {
            recyclerView.recycle(items.remove(items.size() - 1).holder);
        }
    }

    private void updateAnchor() {
        Item first = items.get(0);
        anchorPosition = first.position;
        anchorOffset = first.start - startEdge();
    }

    private int offsetAll(int delta) {
        if (delta == 0) {
            return 0;
        }
        for (Item item : items) {
            item.start += delta;
            item.end += delta;
            if (isVertical()) {
                item.holder.itemView.offsetTopAndBottom(delta);
            } else {
                item.holder.itemView.offsetLeftAndRight(delta);
            }
        }
        return delta;
    }

    // ----- one item -----

    private Item makeItem(int position) {
        Item item = new Item(position, recyclerView.obtain(position));
        measureChild(item.holder.itemView);
        item.size = mainExtent(item.holder.itemView);
        return item;
    }

    private void measureChild(View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int crossMargins = isVertical() ? params.leftMargin + params.rightMargin : params.topMargin + params.bottomMargin;
        int mainMargins = isVertical() ? params.topMargin + params.bottomMargin : params.leftMargin + params.rightMargin;
        int crossParam = isVertical() ? params.width : params.height;
        int mainParam = isVertical() ? params.height : params.width;
        int mainSpace = isVertical() ? height : width;
        int crossSpec = crossUnbounded
                ? childSpec(crossParam, 0, false)
                : childSpec(crossParam, Math.max(0, crossSpace() - crossMargins), true);
        int mainSpec = childSpec(mainParam, Math.max(0, mainSpace - mainMargins), false);
        if (isVertical()) {
            child.measure(crossSpec, mainSpec);
        } else {
            child.measure(mainSpec, crossSpec);
        }
    }

    // MATCH_PARENT fills the space, a size is exact, WRAP_CONTENT is bounded only across the list.
    private static int childSpec(int param, int space, boolean bounded) {
        if (param >= 0) {
            return View.MeasureSpec.makeMeasureSpec(param, View.MeasureSpec.EXACTLY);
        }
        if (param == ViewGroup.LayoutParams.MATCH_PARENT && (bounded || space > 0)) {
            return View.MeasureSpec.makeMeasureSpec(space, View.MeasureSpec.EXACTLY);
        }
        if (bounded) {
            return View.MeasureSpec.makeMeasureSpec(space, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private int mainExtent(View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return isVertical()
                ? child.getMeasuredHeight() + params.topMargin + params.bottomMargin
                : child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
    }

    private int crossExtent(View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return isVertical()
                ? child.getMeasuredWidth() + params.leftMargin + params.rightMargin
                : child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }

    private void place(Item item, int start) {
        item.start = start;
        item.end = start + item.size;
        View child = item.holder.itemView;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int cross = crossStart() + (isVertical() ? params.leftMargin : params.topMargin);
        int main = start + (isVertical() ? params.topMargin : params.leftMargin);
        int left = isVertical() ? cross : main;
        int top = isVertical() ? main : cross;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    // ----- scrolling to a position -----

    @Override
    int distanceToReveal(int position) {
        if (items.isEmpty()) {
            return 0;
        }
        int start = startEdge();
        int end = endEdge();
        Item first = items.get(0);
        Item last = items.get(items.size() - 1);
        for (Item item : items) {
            if (position == item.position) {
                if (item.start < start) {
                    return item.start - start;
                }
                if (item.end > end) {
                    return Math.min(item.end - end, item.start - start);
                }
                return 0;
            }
        }
        int average = Math.max(1, (last.end - first.start) / items.size());
        if (position < first.position) {
            return (first.start - start) - (first.position - position) * average;
        }
        return (last.end - end) + (position - last.position) * average;
    }

    // Pixels to scroll so that an item's centre meets the view's centre: the nearest item, or with a
    // fling (velocity > 0 forward, < 0 back) the next item that way.
    int distanceToSnap(int velocity) {
        if (items.isEmpty()) {
            return 0;
        }
        int center = (startEdge() + endEdge()) / 2;
        View before = null;
        View after = null;
        for (Item item : items) {
            View view = item.holder.itemView;
            int childCenter = centerOf(view);
            if (childCenter <= center && (before == null || childCenter > centerOf(before))) {
                before = view;
            }
            if (childCenter > center && (after == null || childCenter < centerOf(after))) {
                after = view;
            }
        }
        int count = recyclerView.itemCount();
        if (velocity > 0) {
            if (after != null) {
                return centerOf(after) - center;
            }
            if (RecyclerView.holderOf(before).position + 1 < count) {
                return centerOf(before) + sizeOf(before) - center;
            }
            return centerOf(before) - center;
        }
        if (velocity < 0) {
            if (before != null) {
                return centerOf(before) - center;
            }
            if (RecyclerView.holderOf(after).position > 0) {
                return centerOf(after) - sizeOf(after) - center;
            }
            return centerOf(after) - center;
        }
        if (before == null) {
            return centerOf(after) - center;
        }
        if (after == null || center - centerOf(before) <= centerOf(after) - center) {
            return centerOf(before) - center;
        }
        return centerOf(after) - center;
    }

    private int centerOf(View view) {
        return isVertical() ? (view.getTop() + view.getBottom()) / 2 : (view.getLeft() + view.getRight()) / 2;
    }

    private int sizeOf(View view) {
        return isVertical() ? view.getHeight() : view.getWidth();
    }
}
