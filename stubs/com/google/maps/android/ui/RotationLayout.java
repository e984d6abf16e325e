// Stands in for maps-utils' RotationLayout (com.google.maps.android:android-maps-utils): a frame layout
// that turns its content by a multiple of 90 degrees.
package com.google.maps.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotationLayout extends FrameLayout {
    private int rotation;

    public RotationLayout(Context context) {
        this(context, null);
    }

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The turn, in degrees (a multiple of 90). */
    public void setViewRotation(int degrees) {
        rotation = ((degrees + 360) % 360) / 90;
        setRotation(rotation * 90f);
    }
}
