// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout, served only as an
// AAR): places each child by the side constraints its layout attributes name (left/right/start/end/
// top/bottom to a side of the parent or of a sibling), with margins, horizontal and vertical bias, 0dp
// (match constraint) sizes, match_parent, and a simple layout_constraintDimensionRatio. A gone child
// counts as a point. Chains, guidelines, barriers, baselines and gone margins are not supported; a
// wrap_content size is the extent of the children packed from the start along their constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private static final int UNSET = -1;
    private static final int PARENT_ID = 0;
    private static final int NONE = Integer.MIN_VALUE;
    private static final int PENDING = Integer.MIN_VALUE + 1;

    // The height spec of the measure pass, for children re-measured at their resolved width.
    private int heightSpec;

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        int leftToLeft = UNSET;
        int leftToRight = UNSET;
        int rightToLeft = UNSET;
        int rightToRight = UNSET;
        int topToTop = UNSET;
        int topToBottom = UNSET;
        int bottomToTop = UNSET;
        int bottomToBottom = UNSET;
        float horizontalBias = 0.5f;
        float verticalBias = 0.5f;
        float ratio;
        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                int target = attrs.getAttributeResourceValue(i, PARENT_ID);
                switch (name) {
                    case "layout_constraintLeft_toLeftOf":
                    case "layout_constraintStart_toStartOf":
                        leftToLeft = target;
                        break;
                    case "layout_constraintLeft_toRightOf":
                    case "layout_constraintStart_toEndOf":
                        leftToRight = target;
                        break;
                    case "layout_constraintRight_toLeftOf":
                    case "layout_constraintEnd_toStartOf":
                        rightToLeft = target;
                        break;
                    case "layout_constraintRight_toRightOf":
                    case "layout_constraintEnd_toEndOf":
                        rightToRight = target;
                        break;
                    case "layout_constraintTop_toTopOf":
                        topToTop = target;
                        break;
                    case "layout_constraintTop_toBottomOf":
                        topToBottom = target;
                        break;
                    case "layout_constraintBottom_toTopOf":
                        bottomToTop = target;
                        break;
                    case "layout_constraintBottom_toBottomOf":
                        bottomToBottom = target;
                        break;
                    case "layout_constraintHorizontal_bias":
                        horizontalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        break;
                    case "layout_constraintVertical_bias":
                        verticalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        break;
                    case "layout_constraintDimensionRatio":
                        ratio = parseRatio(attrs.getAttributeValue(i));
                        break;
                    default:
                        break;
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        // "16:9", "W,16:9" or "1.5": width over height.
        private static float parseRatio(String value) {
            if (value == null) {
                return 0;
            }
            try {
                String ratio = value.substring(value.indexOf(',') + 1);
                int colon = ratio.indexOf(':');
                return colon < 0 ? Float.parseFloat(ratio)
                        : Float.parseFloat(ratio.substring(0, colon)) / Float.parseFloat(ratio.substring(colon + 1));
            } catch (RuntimeException e) {
                return 0;
            }
        }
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
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightSpec = heightMeasureSpec;
        int count = getChildCount();
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                child.measure(childSpec(widthMeasureSpec, paddingH + params.leftMargin + params.rightMargin, params.width),
                        childSpec(heightMeasureSpec, paddingV + params.topMargin + params.bottomMargin, params.height));
            }
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : wrapSize(true, widthMeasureSpec);
        solve(true, width, false);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : wrapSize(false, heightMeasureSpec);
        solve(false, height, false);
        setMeasuredDimension(width, height);
    }

    // A size is exact; match_parent fills the space; wrap_content and 0dp wrap within it.
    private static int childSpec(int parentSpec, int used, int param) {
        if (param > 0) {
            return MeasureSpec.makeMeasureSpec(param, MeasureSpec.EXACTLY);
        }
        int space = Math.max(0, MeasureSpec.getSize(parentSpec) - used);
        if (MeasureSpec.getMode(parentSpec) == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (param == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) == MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(space, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(space, MeasureSpec.AT_MOST);
    }

    private int wrapSize(boolean horizontal, int spec) {
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        solve(horizontal, 0, true);
        int extent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int end = horizontal
                    ? params.x + child.getMeasuredWidth() + params.rightMargin
                    : params.y + child.getMeasuredHeight() + params.bottomMargin;
            extent = Math.max(extent, end + padEnd);
        }
        return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST ? Math.min(extent, MeasureSpec.getSize(spec)) : extent;
    }

    // Resolves every child's position (and 0dp / match_parent size) along one axis. When packing (to
    // find a wrap_content size), end constraints give way to start constraints and sizes stay as measured.
    private void solve(boolean horizontal, int size, boolean packing) {
        int count = getChildCount();
        SparseIntArray indexOfId = new SparseIntArray();
        for (int i = 0; i < count; i++) {
            int id = getChildAt(i).getId();
            if (id != NO_ID) {
                indexOfId.put(id, i);
            }
        }
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        int[] start = new int[count];
        int[] length = new int[count];
        boolean[] done = new boolean[count];
        int remaining = count;
        for (int pass = 0; pass <= count && remaining > 0; pass++) {
            boolean last = pass == count;
            for (int i = 0; i < count; i++) {
                if (done[i]) {
                    continue;
                }
                View child = getChildAt(i);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                boolean gone = child.getVisibility() == GONE;
                int marginStart = gone ? 0 : horizontal ? params.leftMargin : params.topMargin;
                int marginEnd = gone ? 0 : horizontal ? params.rightMargin : params.bottomMargin;
                int param = horizontal ? params.width : params.height;
                int measured = gone ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
                // A 0dp side with a ratio follows the other side: the width only when the height is
                // not 0dp as well, the height always.
                boolean byRatio = !gone && param == 0 && params.ratio > 0 && (!horizontal || params.height != 0);
                if (byRatio) {
                    measured = horizontal
                            ? Math.round(child.getMeasuredHeight() * params.ratio)
                            : Math.round(child.getMeasuredWidth() / params.ratio);
                }
                int startAnchor = anchor(horizontal ? params.leftToLeft : params.topToTop, false,
                        horizontal ? params.leftToRight : params.topToBottom, true,
                        indexOfId, start, length, done, padStart, size - padEnd);
                int endAnchor = anchor(horizontal ? params.rightToRight : params.bottomToBottom, true,
                        horizontal ? params.rightToLeft : params.bottomToTop, false,
                        indexOfId, start, length, done, padStart, size - padEnd);
                if (startAnchor == PENDING || endAnchor == PENDING) {
                    if (!last) {
                        continue;
                    }
                    startAnchor = startAnchor == PENDING ? NONE : startAnchor;
                    endAnchor = endAnchor == PENDING ? NONE : endAnchor;
                }
                if (packing) {
                    if (startAnchor == NONE && endAnchor != NONE && isParent(horizontal ? params.rightToRight : params.bottomToBottom)) {
                        startAnchor = padStart;
                    }
                    if (startAnchor != NONE) {
                        endAnchor = NONE;
                    }
                }
                int childLength = measured;
                int position;
                if (!gone && param == LayoutParams.MATCH_PARENT && !packing) {
                    position = padStart + marginStart;
                    childLength = Math.max(0, size - padStart - padEnd - marginStart - marginEnd);
                } else if (startAnchor != NONE && endAnchor != NONE) {
                    int space = endAnchor - marginEnd - startAnchor - marginStart;
                    if (!gone && param == 0 && !byRatio && !packing) {
                        childLength = Math.max(0, space);
                        position = startAnchor + marginStart;
                    } else {
                        float bias = horizontal ? params.horizontalBias : params.verticalBias;
                        position = startAnchor + marginStart + Math.round((space - childLength) * bias);
                    }
                } else if (startAnchor != NONE) {
                    position = startAnchor + marginStart;
                } else if (endAnchor != NONE) {
                    position = endAnchor - marginEnd - childLength;
                } else {
                    position = padStart + marginStart;
                }
                start[i] = position;
                length[i] = childLength;
                done[i] = true;
                remaining--;
                if (horizontal) {
                    params.x = position;
                } else {
                    params.y = position;
                }
                int current = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
                if (!gone && !packing && childLength != current) {
                    int exact = MeasureSpec.makeMeasureSpec(childLength, MeasureSpec.EXACTLY);
                    if (horizontal) {
                        child.measure(exact, childSpec(heightSpec,
                                getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin, params.height));
                    } else {
                        child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), exact);
                    }
                }
            }
        }
    }

    private static boolean isParent(int target) {
        return target == PARENT_ID;
    }

    // The coordinate a constraint pins a side to: a parent side, a resolved sibling's side, NONE when
    // there is no constraint (or its target is no child), PENDING while the sibling is unresolved.
    private static int anchor(int toSameSide, boolean sameIsEnd, int toOtherSide, boolean otherIsEnd,
                              SparseIntArray indexOfId, int[] start, int[] length, boolean[] done,
                              int parentStart, int parentEnd) {
        int target = toSameSide != UNSET ? toSameSide : toOtherSide;
        boolean end = toSameSide != UNSET ? sameIsEnd : otherIsEnd;
        if (target == UNSET) {
            return NONE;
        }
        if (target == PARENT_ID) {
            return end ? parentEnd : parentStart;
        }
        int index = indexOfId.get(target, -1);
        if (index < 0) {
            return NONE;
        }
        if (!done[index]) {
            return PENDING;
        }
        return end ? start[index] + length[index] : start[index];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.layout(params.x, params.y, params.x + child.getMeasuredWidth(), params.y + child.getMeasuredHeight());
        }
    }
}
