// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (AndroidSlidingUpPanel, not served): a
// ViewGroup with a main view (first child) and a panel (second child) that rises from the bottom. The
// panel shows its collapsed height (68dp, the library's default: the app's layout sets no umano
// attributes) when COLLAPSED and its whole height when EXPANDED; the main view ends above the collapsed
// panel. setPanelState moves the panel at once and tells the listeners (onPanelSlide, then
// onPanelStateChanged). Dragging the panel is not supported (the app turns touch off, so
// setTouchEnabled changes nothing).
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {
    /**
     * Only two of the library's states; it also has ANCHORED, HIDDEN and DRAGGING.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private PanelState slideState = PanelState.COLLAPSED;
    private final int panelHeight;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = Math.round(68 * context.getResources().getDisplayMetrics().density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public PanelState getPanelState() {
        return slideState;
    }

    /**
     * Listeners hear one onPanelSlide at the end offset and no DRAGGING state, unlike the library,
     * which animates the panel and reports each step.
     */
    public void setPanelState(PanelState state) {
        if (state == slideState) {
            return;
        }
        PanelState previous = slideState;
        slideState = state;
        requestLayout();
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        List<PanelSlideListener> listeners = new ArrayList<>(panelSlideListeners);
        // 0 collapsed, 1 fully up.
        float offset = state == PanelState.EXPANDED ? 1f : 0f;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Accepts any number of children and any measure mode; the library throws unless there are
        // exactly two children and an exact width and height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The main view ends above the collapsed panel.
                measureChildWithMargins(child, widthSpec, 0, heightSpec, i == 0 ? panelHeight : 0);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + params.leftMargin;
            // The panel shows whole when expanded, its collapsed height otherwise.
            int shown = slideState == PanelState.EXPANDED ? child.getMeasuredHeight() : panelHeight;
            int top = i == 1
                    ? bottom - shown + params.topMargin
                    : getPaddingTop() + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
