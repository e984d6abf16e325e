// Stands in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe): a frame layout whose first
// child is the hidden action row and last child the surface; open/close (or a finger dragged sideways:
// leftwards opens) show the actions in the surface's place or hide them.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public enum ShowMode { LayDown, PullOut }

    private Status openStatus = Status.Close;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showActions(openStatus == Status.Open);
    }

    private void showActions(boolean show) {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            getChildAt(getChildCount() - 1).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            return false;
        }
        float dx = e.getX() - downX;
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE
                || Math.abs(dx) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return false;
        }
        if (dx < 0) open(true); else close(true);
        return true;
    }

    /** A row taken off the screen closes: the list stand-in rebinds its rows by place after a change. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close(false);
    }

    public void open(boolean smooth) {
        if (swipeEnabled) {
            openStatus = Status.Open;
            showActions(true);
        }
    }

    public void open() {
        open(true);
    }

    public void close(boolean smooth) {
        openStatus = Status.Close;
        showActions(false);
    }

    public void close() {
        close(true);
    }

    public Status getOpenStatus() {
        return openStatus;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
