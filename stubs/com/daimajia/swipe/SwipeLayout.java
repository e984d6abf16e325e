// Stands in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe): a frame layout whose first
// child is the hidden action row and last child the surface; open/close show or hide the actions.
// No drag gestures.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public enum ShowMode { LayDown, PullOut }

    private Status openStatus = Status.Close;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;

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
        }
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
