/*
 * Sets one padding edge of a view and keeps the other three, after rounding the float to whole
 * pixels with toPixels. The start and end setters use relative padding; the top and bottom setters
 * keep absolute left and right.
 */
package app.layout;

import android.view.View;

public class ViewPaddingUtils {

    /**
     * Adds 0.5 and truncates toward zero, with no density scaling; a non-zero input never becomes
     * 0. Examples: 2.4 gives 2, 2.5 gives 3, 0.3 gives 1, -0.3 gives -1, and -2.0 gives -1.
     */
    private static int toPixels(float dps) {

        final int pixels = (int) (dps + 0.5f);

        if (pixels != 0) {
            return pixels;
        }

        if (dps == 0) {
            return 0;
        }

        return dps > 0 ? 1 : -1;
    }

    public static void setBottomPadding(View view, float paddingPx) {

        final int px = toPixels(paddingPx);

        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                px);
    }

    public static void setEndPadding(View view, float paddingPx) {

        final int px = toPixels(paddingPx);

        view.setPaddingRelative(view.getPaddingStart(),
                view.getPaddingTop(),
                px,
                view.getPaddingBottom());
    }

    public static void setStartPadding(View view, float paddingPx) {

        final int px = toPixels(paddingPx);

        view.setPaddingRelative(px,
                view.getPaddingTop(),
                view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    public static void setTopPadding(View view, float paddingPx) {

        final int px = toPixels(paddingPx);

        view.setPadding(view.getPaddingLeft(),
                px,
                view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
