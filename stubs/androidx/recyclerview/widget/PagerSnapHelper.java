// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (recyclerview): when a list stops
// scrolling, the item nearest its centre is scrolled to the centre.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper {
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        private boolean mScrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            // The library also snaps right after attaching and installs a fling listener that
            // picks the page a fling ends on; neither happens here.
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    /** The child whose centre is nearest the list's centre, or null. */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        boolean vertical = layoutManager.canScrollVertically();
        int center = vertical
                ? layoutManager.getPaddingTop() + (layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom()) / 2
                : layoutManager.getPaddingLeft() + (layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()) / 2;
        View closest = null;
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = vertical ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < absClosest) {
                absClosest = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void snapToTargetExistingView() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        boolean vertical = layoutManager.canScrollVertically();
        int center = vertical ? mRecyclerView.getHeight() / 2 : mRecyclerView.getWidth() / 2;
        int childCenter = vertical ? (snapView.getTop() + snapView.getBottom()) / 2 : (snapView.getLeft() + snapView.getRight()) / 2;
        int delta = childCenter - center;
        if (delta != 0) {
            // Jumps at once; the library animates this snap with a smooth scroll.
            mRecyclerView.scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        }
    }
}
