// Stands in for PhotoView (com.github.chrisbanes.photoview): an image view that keeps a zoom scale
// within its bounds; no pinch gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Out-of-range scales are clamped here; PhotoView throws IllegalArgumentException for them.
     */
    public void setScale(float scale) {
        if (zoomable) {
            this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        }
    }

    public float getScale() {
        return scale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            scale = 1f;
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }
}
