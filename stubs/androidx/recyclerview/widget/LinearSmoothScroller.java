// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (recyclerview): scrolls to its target
// position, placing the item at the start, the end, or just into view as its snap preference says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    /** Milliseconds to scroll one pixel; the stand-in scrolls at once, so only subclasses read it. */
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    @Override
    int snapPreferenceVertical() {
        return getVerticalSnapPreference();
    }

    @Override
    int snapPreferenceHorizontal() {
        return getHorizontalSnapPreference();
    }
}
