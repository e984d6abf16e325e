// Stands in for CircularProgressBar (com.mikhaellopez:circularprogressbar): a view that draws the
// progress as an arc, clockwise (TO_RIGHT) or anticlockwise (TO_LEFT).
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    public enum ProgressDirection { TO_RIGHT, TO_LEFT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float progressMax = 100f;
    private ProgressDirection progressDirection = ProgressDirection.TO_RIGHT;
    private int progressBarColor = Color.DKGRAY;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.min(progress, progressMax);
        invalidate();
    }

    public float getProgressMax() {
        return progressMax;
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax < 0 ? 100f : progressMax;
        invalidate();
    }

    public ProgressDirection getProgressDirection() {
        return progressDirection;
    }

    public void setProgressDirection(ProgressDirection direction) {
        this.progressDirection = direction;
        invalidate();
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
        invalidate();
    }

    /**
     * Only the progress arc is drawn in this stub; the library also paints a background ring under
     * it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f * progress / progressMax;
        paint.setColor(progressBarColor);
        canvas.drawArc(oval, -90f, progressDirection == ProgressDirection.TO_RIGHT ? sweep : -sweep, false, paint);
    }
}
