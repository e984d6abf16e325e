// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview): items in one column
// (VERTICAL) or one row (HORIZONTAL), with the visible-position queries and scroll calls callers use.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        // Only stored and reported: the layout here always places items from the start, where the
        // library lays them from the end when this is true.
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    @Override
    protected int layoutOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            // Scrolls at once, laying out first if needed; the library records the position and
            // applies it on the next layout pass.
            mRecyclerView.scrollToPositionWithSnap(position, LinearSmoothScroller.SNAP_TO_START, offset);
        }
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    private int findVisible(boolean first, boolean completely) {
        if (mRecyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        Rect bounds = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View child = getChildAt(first ? k : count - 1 - k);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Raw child edges are tested here in both axes; the library tests decorated edges,
            // margins included, along the orientation only.
            Rect r = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            boolean visible = completely ? bounds.contains(r) : Rect.intersects(bounds, r);
            if (visible) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
