package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose padding lets touches through: a touch that starts in the padding is not
 * taken, so the views below it receive it.
 */
public class TouchThroughPaddingNestedScrollView extends NestedScrollView {
    public TouchThroughPaddingNestedScrollView(Context context) {
        super(context);
    }

    public TouchThroughPaddingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && TouchThroughPadding.isInPadding(this, ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
