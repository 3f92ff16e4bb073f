// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, served only as an AAR):
// lays the items out one after another, vertically or horizontally, from an anchor (the first shown
// position and its offset). Only the lines that reach into view get views; a line that leaves the
// view gives its views back to the RecyclerView for reuse. (reverseLayout is not supported.)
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
    // At most this many lines are laid out in one pass (items of size 0 never fill the view).
    private static final int MAX_LINES = 500;

    private final int orientation;
    // Items side by side in one line (always one here).
    private final int spanCount = 1;
    private int anchorPosition = 0;
    private int anchorOffset = 0;
    private boolean scrolledToPosition = true;
    private final ArrayList<Line> lines = new ArrayList<>();
    private int width;
    private int height;
    private boolean crossUnbounded;

    // The items of one row (a column when horizontal).
    private static final class Line {
        final int first;
        final RecyclerView.ViewHolder[] holders;
        int size;
        int start;
        int end;

        Line(int first, int count) {
            this.first = first;
            this.holders = new RecyclerView.ViewHolder[count];
        }
    }

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        int start = startEdge();
        int end = endEdge();
        for (Line line : lines) {
            for (RecyclerView.ViewHolder holder : line.holders) {
                View view = holder.itemView;
                int viewStart = isVertical() ? view.getTop() : view.getLeft();
                int viewEnd = isVertical() ? view.getBottom() : view.getRight();
                if (viewStart < end && viewEnd > start) {
                    return holder.position;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void scrollToPosition(int position) {
        anchorPosition = Math.max(0, position);
        anchorOffset = 0;
        scrolledToPosition = true;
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
        int main = mainMode == View.MeasureSpec.UNSPECIFIED ? UNBOUNDED_LIMIT : View.MeasureSpec.getSize(mainSpec);
        int cross = crossMode == View.MeasureSpec.UNSPECIFIED ? 0 : View.MeasureSpec.getSize(crossSpec);
        crossUnbounded = crossMode == View.MeasureSpec.UNSPECIFIED;
        width = isVertical() ? cross : main;
        height = isVertical() ? main : cross;
        layoutLines();
        crossUnbounded = false;

        int mainPadding = isVertical()
                ? recyclerView.getPaddingTop() + recyclerView.getPaddingBottom()
                : recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
        int crossPadding = isVertical()
                ? recyclerView.getPaddingLeft() + recyclerView.getPaddingRight()
                : recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        int content = lines.isEmpty() ? 0 : lines.get(lines.size() - 1).end - lines.get(0).start;
        int mainResult = mainMode == View.MeasureSpec.EXACTLY ? main : Math.min(content + mainPadding, main);
        int crossResult = cross;
        if (crossMode != View.MeasureSpec.EXACTLY) {
            int widest = 0;
            for (Line line : lines) {
                for (RecyclerView.ViewHolder holder : line.holders) {
                    widest = Math.max(widest, crossExtent(holder.itemView));
                }
            }
            widest = widest * spanCount + crossPadding;
            crossResult = crossMode == View.MeasureSpec.AT_MOST ? Math.min(widest, cross) : widest;
        }
        recyclerView.setMeasured(isVertical() ? crossResult : mainResult, isVertical() ? mainResult : crossResult);
    }

    @Override
    void layoutChildren(int width, int height) {
        this.width = width;
        this.height = height;
        layoutLines();
        if (scrolledToPosition) {
            scrolledToPosition = false;
            recyclerView.dispatchOnScrolled(0, 0);
        }
    }

    // Lays the lines out afresh from the anchor, reusing the views already shown.
    private void layoutLines() {
        recyclerView.scrapAll();
        lines.clear();
        int count = recyclerView.itemCount();
        if (count > 0) {
            if (anchorPosition >= count) {
                anchorPosition = count - 1;
                anchorOffset = 0;
            }
            anchorPosition -= anchorPosition % spanCount;
            Line line = makeLine(anchorPosition);
            place(line, startEdge() + anchorOffset);
            lines.add(line);
            fill();
            recycleOutside();
            updateAnchor();
        }
        recyclerView.recycleScrap();
    }

    @Override
    int scrollBy(int delta) {
        if (lines.isEmpty()) {
            return 0;
        }
        offsetAll(-delta);
        recycleOutside();
        int shift = fill();
        recycleOutside();
        updateAnchor();
        return delta - shift;
    }

    // Adds lines until the view is covered, keeps the list's ends inside it; returns the shift made.
    private int fill() {
        int count = recyclerView.itemCount();
        int start = startEdge();
        int end = endEdge();
        int shift = 0;
        fillForward(start, end, count);
        fillBackward(start, end);
        Line first = lines.get(0);
        if (first.first == 0 && first.start > start) {
            shift += offsetAll(start - first.start);
            fillForward(start, end, count);
        }
        Line last = lines.get(lines.size() - 1);
        if (last.first + last.holders.length >= count && last.end < end) {
            shift += offsetAll(end - last.end);
            fillBackward(start, end);
            first = lines.get(0);
            if (first.first == 0 && first.start > start) {
                shift += offsetAll(start - first.start);
            }
        }
        return shift;
    }

    private void fillForward(int start, int end, int count) {
        Line last = lines.get(lines.size() - 1);
        int added = 0;
        while (last.end < end && last.first + last.holders.length < count && added++ < MAX_LINES) {
            Line line = makeLine(last.first + last.holders.length);
            place(line, last.end);
            lines.add(line);
            last = line;
            while (lines.size() > 1 && lines.get(0).end <= start) {
                recycleLine(lines.remove(0));
            }
        }
    }

    private void fillBackward(int start, int end) {
        Line first = lines.get(0);
        int added = 0;
        while (first.start > start && first.first > 0 && added++ < MAX_LINES) {
            Line line = makeLine(first.first - spanCount);
            place(line, first.start - line.size);
            lines.add(0, line);
            first = line;
            while (lines.size() > 1 && lines.get(lines.size() - 1).start >= end) {
                recycleLine(lines.remove(lines.size() - 1));
            }
        }
    }

    private void recycleOutside() {
        int start = startEdge();
        int end = endEdge();
        while (lines.size() > 1 && lines.get(0).end <= start) {
            recycleLine(lines.remove(0));
        }
        while (lines.size() > 1 && lines.get(lines.size() - 1).start >= end) {
            recycleLine(lines.remove(lines.size() - 1));
        }
    }

    private void recycleLine(Line line) {
        for (RecyclerView.ViewHolder holder : line.holders) {
            recyclerView.recycle(holder);
        }
    }

    private void updateAnchor() {
        Line first = lines.get(0);
        anchorPosition = first.first;
        anchorOffset = first.start - startEdge();
    }

    private int offsetAll(int delta) {
        if (delta == 0) {
            return 0;
        }
        for (Line line : lines) {
            line.start += delta;
            line.end += delta;
            for (RecyclerView.ViewHolder holder : line.holders) {
                if (isVertical()) {
                    holder.itemView.offsetTopAndBottom(delta);
                } else {
                    holder.itemView.offsetLeftAndRight(delta);
                }
            }
        }
        return delta;
    }

    // ----- one line -----

    private Line makeLine(int first) {
        int count = Math.min(spanCount, recyclerView.itemCount() - first);
        Line line = new Line(first, count);
        int cell = crossSpace() / spanCount;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = recyclerView.obtain(first + i);
            line.holders[i] = holder;
            measureChild(holder.itemView, cell);
            line.size = Math.max(line.size, mainExtent(holder.itemView));
        }
        return line;
    }

    private void measureChild(View child, int cell) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int crossMargins = isVertical() ? params.leftMargin + params.rightMargin : params.topMargin + params.bottomMargin;
        int mainMargins = isVertical() ? params.topMargin + params.bottomMargin : params.leftMargin + params.rightMargin;
        int crossParam = isVertical() ? params.width : params.height;
        int mainParam = isVertical() ? params.height : params.width;
        int mainSpace = isVertical() ? height : width;
        int crossSpec = crossUnbounded
                ? childSpec(crossParam, 0, false)
                : childSpec(crossParam, Math.max(0, cell - crossMargins), true);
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

    private void place(Line line, int start) {
        line.start = start;
        line.end = start + line.size;
        int cell = crossSpace() / spanCount;
        for (int i = 0; i < line.holders.length; i++) {
            View child = line.holders[i].itemView;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int cross = crossStart() + (crossUnbounded ? 0 : i * cell) + (isVertical() ? params.leftMargin : params.topMargin);
            int main = start + (isVertical() ? params.topMargin : params.leftMargin);
            int left = isVertical() ? cross : main;
            int top = isVertical() ? main : cross;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    // ----- scrolling to a position -----

    @Override
    int distanceToReveal(int position) {
        if (lines.isEmpty()) {
            return 0;
        }
        int start = startEdge();
        int end = endEdge();
        Line first = lines.get(0);
        Line last = lines.get(lines.size() - 1);
        for (Line line : lines) {
            if (position >= line.first && position < line.first + line.holders.length) {
                if (line.start < start) {
                    return line.start - start;
                }
                if (line.end > end) {
                    return Math.min(line.end - end, line.start - start);
                }
                return 0;
            }
        }
        int average = Math.max(1, (last.end - first.start) / lines.size());
        int targetLine = position / spanCount;
        if (position < first.first) {
            return (first.start - start) - (first.first / spanCount - targetLine) * average;
        }
        return (last.end - end) + (targetLine - last.first / spanCount) * average;
    }

    // Pixels to scroll so that an item's centre meets the view's centre: the nearest item, or with a
    // fling (velocity > 0 forward, < 0 back) the next item that way.
    int distanceToSnap(int velocity) {
        if (lines.isEmpty()) {
            return 0;
        }
        int center = (startEdge() + endEdge()) / 2;
        View before = null;
        View after = null;
        for (Line line : lines) {
            for (RecyclerView.ViewHolder holder : line.holders) {
                int childCenter = centerOf(holder.itemView);
                if (childCenter <= center && (before == null || childCenter > centerOf(before))) {
                    before = holder.itemView;
                }
                if (childCenter > center && (after == null || childCenter < centerOf(after))) {
                    after = holder.itemView;
                }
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
