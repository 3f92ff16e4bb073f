// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview, served only as an AAR): a
// ViewGroup that shows the adapter's items through its LayoutManager (LinearLayoutManager), creating
// and binding views only for the positions in view and reusing the views that leave it. It scrolls by
// touch (drag and fling), to a position (at once or smoothly), finds the view holder at a position,
// rebinds on the adapter's change notifications, tells its scroll listeners of scroll-state changes
// and lets its item-touch listeners take touches.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_POOLED = 5;

    private Adapter<?> adapter;
    private LayoutManager layout;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private OnItemTouchListener activeItemTouchListener;
    private final ArrayDeque<ViewHolder> pool = new ArrayDeque<>();
    private final Map<Integer, ViewHolder> scrap = new HashMap<>();
    PagerSnapHelper snapHelper;

    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private final OverScroller scroller;
    private int scrollerLast;
    private int smoothTarget = NO_POSITION;
    private final Runnable flinger = this::stepScroller;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    // ----- adapter and layout manager -----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        removeAllViewsInLayout();
        scrap.clear();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // The app sets each list's layout manager once, before its adapter.
    public void setLayoutManager(LayoutManager layout) {
        // A null manager throws a NullPointerException here, whereas the library accepts null and
        // removes the views.
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    // ----- listeners -----

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            stopScroller();
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    // ----- positions -----

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holderOf(getChildAt(i));
            if (holder.position == position && !holder.invalid) {
                return holder;
            }
        }
        return null;
    }

    public void scrollToPosition(int position) {
        setScrollState(SCROLL_STATE_IDLE);
        if (layout != null) {
            layout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (layout == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        smoothTarget = position;
        setScrollState(SCROLL_STATE_SETTLING);
        startSmoothStep();
    }

    // Scrolls a distance along the list's axis with an animation.
    void smoothScrollBy(int distance) {
        stopScroller();
        if (distance == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        scrollerLast = 0;
        // The animation always lasts 250 ms here, whereas the library derives its length from the
        // distance.
        scroller.startScroll(0, 0, distance, 0, 250);
        postOnAnimation(flinger);
    }

    private void startSmoothStep() {
        removeCallbacks(flinger);
        int distance = layout.distanceToReveal(smoothTarget);
        scrollerLast = 0;
        scroller.startScroll(0, 0, distance, 0, Math.min(500, 100 + Math.abs(distance) / 4));
        postOnAnimation(flinger);
    }

    private void fling(int velocity) {
        removeCallbacks(flinger);
        scrollerLast = 0;
        scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(flinger);
    }

    private void stepScroller() {
        if (layout == null) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        int current = scroller.getCurrX();
        int delta = current - scrollerLast;
        scrollerLast = current;
        int consumed = delta == 0 ? 0 : scrollBy(delta);
        boolean blocked = consumed != delta;
        if (more && !blocked) {
            postOnAnimation(flinger);
            return;
        }
        scroller.forceFinished(true);
        if (smoothTarget != NO_POSITION) {
            if (!blocked && layout.distanceToReveal(smoothTarget) != 0) {
                startSmoothStep();
                return;
            }
            smoothTarget = NO_POSITION;
        } else if (snapHelper != null && !blocked) {
            int distance = snapHelper.distanceToSnap(0);
            if (distance != 0) {
                smoothScrollBy(distance);
                return;
            }
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void stopScroller() {
        removeCallbacks(flinger);
        scroller.forceFinished(true);
        smoothTarget = NO_POSITION;
    }

    // Moves the content by delta pixels along the axis; returns the part the list could scroll.
    int scrollBy(int delta) {
        int consumed = layout.scrollBy(delta);
        if (consumed != 0) {
            invalidate();
        }
        return consumed;
    }

    // ----- view holders -----

    static ViewHolder holderOf(View view) {
        return ((LayoutParams) view.getLayoutParams()).holder;
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    // The whole data set changed: every shown holder loses its position until it is bound again.
    void dataSetChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holderOf(getChildAt(i));
            holder.needsBind = true;
            holder.invalid = true;
        }
        requestLayout();
    }

    // The item at position changed in place: its holder is bound again.
    void itemChanged(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holderOf(getChildAt(i));
            if (holder.position == position) {
                holder.needsBind = true;
            }
        }
        requestLayout();
    }

    // Detaches nothing: remembers the shown holders by position so a new layout pass reuses them.
    void scrapAll() {
        scrap.clear();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holderOf(getChildAt(i));
            scrap.put(holder.position, holder);
        }
    }

    // Recycles the scrapped holders that the layout pass did not take again.
    void recycleScrap() {
        for (ViewHolder holder : scrap.values()) {
            recycle(holder);
        }
        scrap.clear();
    }

    @SuppressWarnings("unchecked")
    ViewHolder obtain(int position) {
        Adapter<ViewHolder> adapter = (Adapter<ViewHolder>) this.adapter;
        ViewHolder holder = scrap.remove(position);
        if (holder == null) {
            holder = pool.poll();
            if (holder == null) {
                // Every holder is created with view type 0 and all holders share one pool, whereas
                // the library asks the adapter's getItemViewType and pools holders per type.
                holder = adapter.onCreateViewHolder(this, 0);
            }
            holder.needsBind = true;
        }
        if (holder.needsBind || holder.position != position) {
            holder.position = position;
            holder.needsBind = false;
            holder.invalid = false;
            adapter.onBindViewHolder(holder, position);
        }
        View view = holder.itemView;
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LayoutParams own;
            if (params instanceof LayoutParams) {
                own = (LayoutParams) params;
            } else if (params instanceof MarginLayoutParams) {
                own = new LayoutParams((MarginLayoutParams) params);
            } else if (params != null) {
                own = new LayoutParams(params);
            } else {
                own = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            own.holder = holder;
            addViewInLayout(view, -1, own, true);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    void recycle(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        }
        ((Adapter<ViewHolder>) adapter).onViewRecycled(holder);
        if (pool.size() < MAX_POOLED) {
            holder.position = NO_POSITION;
            pool.add(holder);
        }
    }

    // ----- measure and layout -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layout == null || adapter == null
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(specSize(widthMeasureSpec), specSize(heightMeasureSpec));
            return;
        }
        layout.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int specSize(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(spec);
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null || adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        layout.layoutChildren(r - l, b - t);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ----- touch -----

    private boolean dispatchToItemTouchListeners(MotionEvent e, boolean intercepting) {
        int action = e.getActionMasked();
        if (activeItemTouchListener != null) {
            if (!intercepting) {
                activeItemTouchListener.onTouchEvent(this, e);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeItemTouchListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    activeItemTouchListener = listener;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private float along(float x, float y) {
        return layout.isVertical() ? y : x;
    }

    private boolean canScroll() {
        return layout != null && adapter != null && getChildCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e, true)) {
            cancelDrag();
            return true;
        }
        if (!canScroll()) {
            return false;
        }
        trackVelocity(e);
        // Extra pointers are ignored here, and positions are always read from the event's first
        // pointer. The library instead follows the active pointer id and switches it when that
        // pointer lifts.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                if (scrollState == SCROLL_STATE_SETTLING) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    private boolean startsDrag(MotionEvent e) {
        float moved = Math.abs(along(e.getX() - downX, e.getY() - downY));
        float across = Math.abs(layout.isVertical() ? e.getX() - downX : e.getY() - downY);
        // A drag starts only once the move along the axis passes the slop and also exceeds the
        // move across it. The library starts one as soon as the move along a scrollable axis
        // passes the slop.
        if (moved > touchSlop && moved > across) {
            lastX = e.getX();
            lastY = e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e, false)) {
            cancelDrag();
            return true;
        }
        if (!canScroll()) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    if (!startsDrag(e)) {
                        return true;
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                int delta = Math.round(along(lastX - e.getX(), lastY - e.getY()));
                lastX = e.getX();
                lastY = e.getY();
                if (delta != 0) {
                    // No overscroll edge effect is drawn and no nested-scrolling parent is offered
                    // the scroll here, whereas the library does both.
                    scrollBy(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = -Math.round(along(velocityTracker.getXVelocity(), velocityTracker.getYVelocity()));
                    releaseDrag(velocity);
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    releaseDrag(0);
                }
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void releaseDrag(int velocity) {
        if (snapHelper != null) {
            int distance = snapHelper.distanceToSnap(Math.abs(velocity) >= minFlingVelocity ? velocity : 0);
            smoothScrollBy(distance);
        } else if (Math.abs(velocity) >= minFlingVelocity) {
            fling(velocity);
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void cancelDrag() {
        if (scrollState == SCROLL_STATE_DRAGGING) {
            releaseDrag(0);
        }
        recycleVelocityTracker();
    }

    private void trackVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroller();
    }

    // ----- nested types -----

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        boolean needsBind = true;
        boolean invalid;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        // The RecyclerView that shows this adapter's items.
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void onViewRecycled(VH holder) {
        }

        /**
         * An adapter reaches only the last RecyclerView it was set on, whereas the library
         * notifies every RecyclerView observing it.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataSetChanged();
            }
        }

        /**
         * The item is rebound in place with no change animation, unlike the library's default item
         * animator, which cross-fades the change.
         */
        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.itemChanged(position);
            }
        }
    }

    // Places the items; LinearLayoutManager is the one the app uses.
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean isVertical();

        abstract void measure(int widthSpec, int heightSpec);

        abstract void layoutChildren(int width, int height);

        abstract int scrollBy(int delta);

        public abstract void scrollToPosition(int position);

        // Pixels to scroll so that the item at position comes fully into view (0 when it is).
        abstract int distanceToReveal(int position);
    }

    /**
     * Only state changes are reported here, whereas the library also calls onScrolled with the
     * pixels moved on each scroll.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
