// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout): lays its children
// out simply, one below the other in a column (constraints are not solved); children sized
// match_parent / 0dp in height share the height left over; helpers (Barrier) take no room; a run of
// children in a horizontal chain (app:layout_constraintHorizontal_chainStyle) sits in one row, the
// 0dp-wide ones sharing its width.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static boolean takesRoom(View child) {
        return child.getVisibility() != GONE && !(child instanceof ConstraintHelper);
    }

    /** A child that fills the height left over: match_parent or 0dp ("match constraints"). */
    private static boolean fillsHeight(LayoutParams lp) {
        return lp.height == LayoutParams.MATCH_PARENT || lp.height == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = 0;
        int height = 0;
        int fillCount = 0;
        // first the children with a height of their own, then the fill children share what is left
        for (int pass = 0; pass < 2; pass++) {
            int share = 0;
            if (pass == 1) {
                if (fillCount == 0) {
                    break;
                }
                int left = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - vPadding - height);
                share = left / fillCount;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!takesRoom(child)) {
                    if (pass == 0) {
                        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                    }
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.horizontalChain) {
                    int end = chainEnd(i);
                    if (pass == 0) {
                        int rowHeight = measureRow(i, end, widthMeasureSpec, hPadding);
                        maxWidth = Math.max(maxWidth, MeasureSpec.getSize(widthMeasureSpec) - hPadding);
                        height += rowHeight;
                    }
                    i = end - 1;
                    continue;
                }
                boolean fill = fillsHeight(lp) && heightMode != MeasureSpec.UNSPECIFIED;
                if (fill != (pass == 1)) {
                    if (pass == 0) {
                        fillCount++;
                    }
                    continue;
                }
                // A 0dp width fills the parent's width whatever its constraints, whereas the
                // library sizes it between the views its sides are tied to.
                int childWidth = lp.width == 0 ? LayoutParams.MATCH_PARENT : lp.width;
                int widthSpec = getChildMeasureSpec(widthMeasureSpec, hPadding + lp.leftMargin + lp.rightMargin, childWidth);
                int heightSpec;
                if (fill) {
                    int size = Math.max(0, share - lp.topMargin - lp.bottomMargin);
                    heightSpec = MeasureSpec.makeMeasureSpec(size,
                            heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                } else {
                    int childHeight = fillsHeight(lp) ? LayoutParams.WRAP_CONTENT : lp.height;
                    heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            lp.topMargin + lp.bottomMargin, childHeight);
                }
                child.measure(widthSpec, heightSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(Math.max(maxWidth + hPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height + vPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!takesRoom(child)) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.horizontalChain) {
                int end = chainEnd(i);
                int left = getPaddingLeft();
                int rowHeight = 0;
                for (int k = i; k < end; k++) {
                    View member = getChildAt(k);
                    if (!takesRoom(member)) continue;
                    // Members' margins are ignored in a row, whereas the library keeps them.
                    member.layout(left, top, left + member.getMeasuredWidth(), top + member.getMeasuredHeight());
                    left += member.getMeasuredWidth();
                    rowHeight = Math.max(rowHeight, member.getMeasuredHeight());
                }
                top += rowHeight;
                i = end - 1;
                continue;
            }
            int left = getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            // Every child sits at the left edge after its margin, whatever its horizontal
            // constraints. A child that the library would center stays at the left here.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    /** The index after the run of chained children that starts at start. */
    private int chainEnd(int start) {
        int end = start;
        while (end < getChildCount() && ((LayoutParams) getChildAt(end).getLayoutParams()).horizontalChain) end++;
        return end;
    }

    /** Measures a chained run in one row: fixed-width members first, the 0dp ones share the rest. */
    private int measureRow(int start, int end, int widthMeasureSpec, int hPadding) {
        int free = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
        int shared = 0;
        for (int k = start; k < end; k++) {
            View member = getChildAt(k);
            if (!takesRoom(member)) continue;
            if (member.getLayoutParams().width == 0) {
                shared++;
            } else {
                member.measure(getChildMeasureSpec(widthMeasureSpec, hPadding, member.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                free -= member.getMeasuredWidth();
            }
        }
        int rowHeight = 0;
        for (int k = start; k < end; k++) {
            View member = getChildAt(k);
            if (!takesRoom(member)) continue;
            if (member.getLayoutParams().width == 0) {
                member.measure(MeasureSpec.makeMeasureSpec(Math.max(0, free / shared), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            rowHeight = Math.max(rowHeight, member.getMeasuredHeight());
        }
        return rowHeight;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** In a horizontal chain: laid out in a row with the chained siblings next to it. */
        boolean horizontalChain;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only the chain style is read. The library's params also take the constraints, biases
            // and ratios, none of which this stub uses.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_constraintHorizontal_chainStyle".equals(attrs.getAttributeName(i))) horizontalChain = true;
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) horizontalChain = ((LayoutParams) source).horizontalChain;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
