package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose padding lets touches through: a touch that starts in the padding, outside the
 * laid-out items, is not taken, so the views below it receive it.
 */
public class TouchThroughPaddingRecyclerView extends RecyclerView {
    public TouchThroughPaddingRecyclerView(Context context) {
        super(context);
    }

    public TouchThroughPaddingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && TouchThroughPadding.isInPadding(this, ev) && findChildViewUnder(ev.getX(), ev.getY()) == null) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public android.view.View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            android.view.View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
