package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.view.MotionEvent;
import android.view.View;

/** Whether a touch falls in a view's padding rather than its content area. */
final class TouchThroughPadding {
    private TouchThroughPadding() {
    }

    static boolean isInPadding(View view, MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        return x < view.getPaddingLeft() || x >= view.getWidth() - view.getPaddingRight()
                || y < view.getPaddingTop() || y >= view.getHeight() - view.getPaddingBottom();
    }
}
