/*
 * Makes a TextView take a square size: after normal measuring the larger side is used for both
 * sides, and drawing is shifted by half the added space so the content sits centred in the square.
 */
package app.bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * TextView measured as a square, with its content drawn centered.
 */
@SuppressLint("AppCompatCustomView")
public class SquareTextView extends TextView {
    /**
     * Extra space added to each axis by squaring, set in onMeasure and read in draw; at most one
     * of the two is non-zero.
     */
    private int verticalOffset = 0;
    private int horizontalOffset = 0;

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer halves, so an odd offset of 41 shifts by 20.
        canvas.translate(horizontalOffset / 2, verticalOffset / 2);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int max = Math.max(width, height);

        // Example: measured 100 by 60 gives max 100, verticalOffset 40 and a shift of 20 down in
        // draw; equal sides leave both offsets at 0.
        if (width > height) {
            this.verticalOffset = width - height;
            this.horizontalOffset = 0;
        } else {
            this.verticalOffset = 0;
            this.horizontalOffset = height - width;
        }
        setMeasuredDimension(max, max);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
