// Stands in for Shimmer's ShimmerFrameLayout (com.facebook.shimmer): a plain frame layout that only
// remembers whether the shimmer would be running; its children show as they are.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private boolean started;
    private boolean shown = true;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startShimmer() {
        started = true;
    }

    public void stopShimmer() {
        started = false;
    }

    public boolean isShimmerStarted() {
        return started;
    }

    public void showShimmer(boolean startShimmer) {
        shown = true;
        if (startShimmer) {
            started = true;
        }
    }

    public void hideShimmer() {
        stopShimmer();
        shown = false;
    }

    public boolean isShimmerVisible() {
        return shown;
    }
}
