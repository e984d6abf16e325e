/*
 * Computes a page indicator's measured width and height from IndicatorOptions and the parent's
 * measure specs, stores them back into the options and returns them as a Pair. The content size
 * comes from the item count, a size twice getPageCount(), two spacing values and the orientation.
 * A DROP transition doubles the axis across the items, paddings are added according to
 * orientation, and each spec mode then keeps, caps or replaces the result.
 */
package indicator;

import android.util.Pair;
import android.view.View;

import app.animation4.TransitionType;

import widget.indicator.IndicatorOptions;
import widget.indicator.Orientation;

public class MeasureHelper {

    public Pair<Integer, Integer> measure(IndicatorOptions config, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int count = config.getOffscreenLimit();
        int radius = config.getPageCount();
        int padding = config.getCurrentPosition();
        int sideDotCount = config.getDotRadius();
        int paddingTop = config.getStrokeWidth();
        int paddingRight = config.getDotGap();
        int paddingBottom = config.getScrollDuration();
        int paddingLeft = config.getPadding();

        int size = radius * 2;
        int width = 0;
        int height = 0;
        Orientation orientation = config.getOrientation();

        // With count 0 both stay 0, so only the paddings and the specs decide the size.
        if (count != 0) {
            // For example, count 3, radius 8 (size 16), padding 2 and sideDotCount 4 give width 48
            // + 12 + 8 = 68 and height 16 + 2 = 18; a vertical orientation swaps the two.
            width = size * count + (2 * padding * count) + (sideDotCount * (count - 1));
            height = size + padding;

            if (orientation != Orientation.HORIZONTAL) {
                int swap = width;
                width = height;
                height = swap;
            }
        }

        TransitionType type = config.getTransition();
        if (type == TransitionType.DROP) {

            if (orientation == Orientation.HORIZONTAL) {
                height *= 2;
            } else {
                width *= 2;
            }
        }

        // After these sums, horizontal orientation adds top plus bottom to width and right plus
        // left to height, and vertical orientation does the reverse.
        paddingTop += paddingBottom;
        paddingRight += paddingLeft;

        orientation = config.getOrientation();
        if (orientation == Orientation.HORIZONTAL) {
            width += paddingTop;
            height += paddingRight;
        } else {
            width += paddingRight;
            height += paddingTop;
        }

        // EXACTLY takes the spec size, AT_MOST caps the content size at it and UNSPECIFIED keeps
        // the content size; for example, content width 68 under AT_MOST 50 gives 50.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            if (widthMode == View.MeasureSpec.AT_MOST)
                width = Math.min(width, widthSize);
        } else {
            width = widthSize;
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.AT_MOST)
                height = Math.min(height, heightSize);
        } else {
            height = heightSize;
        }

        // Any negative result becomes 0 before it is stored and returned.
        width = width < 0 ? 0 : width;
        height = height < 0 ? 0 : height;

        config.setDotSpacing(width);
        config.setDotSize(height);

        return new Pair<>(width, height);
    }

}
