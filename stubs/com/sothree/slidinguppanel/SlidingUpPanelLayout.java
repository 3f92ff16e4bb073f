// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (AndroidSlidingUpPanel, not served): a
// ViewGroup with a main view (first child) and a panel (second child) that rises from the bottom. The
// panel shows its collapsed height (umanoPanelHeight, 68dp by default) when COLLAPSED, its whole height
// when EXPANDED or ANCHORED, nothing when HIDDEN; unless umanoOverlay is set the main view ends above the
// collapsed panel. setPanelState moves the panel at once and tells the listeners (onPanelSlide, then
// onPanelStateChanged). Dragging the panel is not supported (the app turns touch off, so
// setTouchEnabled changes nothing).
package com.sothree.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private PanelState slideState = PanelState.COLLAPSED;
    private int panelHeight;
    private boolean overlayContent;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = Math.round(68 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("umanoPanelHeight".equals(name)) {
                    TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                    panelHeight = values.getDimensionPixelSize(0, panelHeight);
                    values.recycle();
                } else if ("umanoOverlay".equals(name)) {
                    overlayContent = attrs.getAttributeBooleanValue(i, false);
                } else if ("umanoInitialState".equals(name)) {
                    slideState = PanelState.values()[attrs.getAttributeIntValue(i, PanelState.COLLAPSED.ordinal())];
                }
            }
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public PanelState getPanelState() {
        return slideState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (state == slideState) {
            return;
        }
        PanelState previous = slideState;
        slideState = state;
        requestLayout();
        View panel = getPanel();
        List<PanelSlideListener> listeners = new ArrayList<>(panelSlideListeners);
        float offset = slideOffset();
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    // 0 collapsed, 1 fully up, below 0 when hidden.
    private float slideOffset() {
        View panel = getPanel();
        int range = panel == null ? 0 : panel.getMeasuredHeight() - panelHeight;
        switch (slideState) {
            case EXPANDED:
            case ANCHORED:
                return 1f;
            case HIDDEN:
                return range > 0 ? -(float) panelHeight / range : -1f;
            default:
                return 0f;
        }
    }

    // How much of the panel shows above the bottom edge.
    private int shownPanelHeight(View panel) {
        switch (slideState) {
            case EXPANDED:
            case ANCHORED:
                return panel.getMeasuredHeight();
            case HIDDEN:
                return 0;
            default:
                return panelHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int layoutWidth = width - getPaddingLeft() - getPaddingRight();
        int layoutHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childHeight = layoutHeight - params.topMargin - params.bottomMargin;
            if (i == 0 && !overlayContent && slideState != PanelState.HIDDEN) {
                childHeight -= panelHeight;
            }
            int childWidth = layoutWidth - params.leftMargin - params.rightMargin;
            int widthSpec = params.width == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST)
                    : params.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            int heightSpec = i == 0 || params.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY)
                    : params.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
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
            int top = i == 1
                    ? bottom - shownPanelHeight(child) + params.topMargin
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
