package app.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import res.ids.DimenRes;

/*
 * Drawable that draws a back layer tinted with a solid color, then a front layer on top.
 * Both layers always share the same bounds.
 */
class BubbleDrawable extends Drawable {
    private final Drawable backLayer;
    private final Drawable frontLayer;
    /**
     * Tint used by draw; white until setColor is called.
     */
    private int color = Color.WHITE;

    public BubbleDrawable(Context context) {
        backLayer = ContextCompat.getDrawable(context, DimenRes.spacingSmall);
        frontLayer = ContextCompat.getDrawable(context, DimenRes.spacingLarge);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Order matters. SRC_IN keeps the color only where pixels were already drawn, so the back
     * layer's shape becomes a mask filled with the color. The front layer is drawn afterwards so
     * it is not tinted.
     */
    @Override
    public void draw(Canvas canvas) {
        // Draw the back layer.
        backLayer.draw(canvas);

        // Tint what was drawn so far with the color.
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);

        // Draw the front layer.
        frontLayer.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Padding comes from the back layer alone; the front layer's padding is ignored.
     */
    @Override
    public boolean getPadding(Rect padding) {
        return backLayer.getPadding(padding);
    }

    /**
     * Alpha is not supported; callers get UnsupportedOperationException.
     */
    @Override
    public void setAlpha(int i) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both overloads set both layers, so the layers keep identical bounds.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        backLayer.setBounds(left, top, right, bottom);
        frontLayer.setBounds(left, top, right, bottom);
    }

    /**
     * Color filters are not supported; the tint is set through setColor instead.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(Rect bounds) {
        backLayer.setBounds(bounds);
        frontLayer.setBounds(bounds);
    }
}
