// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components): the
// behavior of a bottom sheet in a CoordinatorLayout: its state, peek height and whether it can be
// dragged. The sheet is shown whole (expanded) or hidden.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /**
     * Starts expanded, whereas the library's behavior starts collapsed.
     */
    private int mState = STATE_EXPANDED;
    private int mPeekHeight;
    private boolean mDraggable = true;
    private V mView;

    public BottomSheetBehavior() {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior<V> sheet = (BottomSheetBehavior<V>) behavior;
        sheet.mView = view;
        return sheet;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mView = child;
        applyState();
        return false;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = Math.max(0, peekHeight);
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public void setState(int state) {
        mState = state;
        applyState();
    }

    public int getState() {
        return mState;
    }

    private void applyState() {
        if (mView != null) {
            // Every state but hidden shows the sheet whole, so collapsed and half-expanded ignore
            // the peek height and draggability, with no sliding; the library positions the sheet
            // per state and animates it.
            mView.setVisibility(mState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
