/*
 * Pairs each custom view's R.styleable attribute array with the index of one attribute in it.
 */
package app.res;

import app.R;

/**
 * Attribute arrays of the custom views and the indexes of their attributes.
 */
public final class Styleables {
    private Styleables() {
    }

    /**
     * The array fields hold the same array objects as R.styleable; each index is used with a
     * TypedArray obtained for the array above it.
     */
    public static final int[] MeasurementUnitEditText = R.styleable.MeasurementUnitEditText;
    public static final int invisibleWhenHidden = R.styleable.MeasurementUnitEditText_invisibleWhenHidden;
    public static final int[] TopTabBarView = R.styleable.TopTabBarView;
    public static final int layoutType = R.styleable.TopTabBarView_layoutType;
    public static final int[] RoundedCornerImageView = R.styleable.RoundedCornerImageView;
    public static final int cornerRadius = R.styleable.RoundedCornerImageView_cornerRadius;
    public static final int[] ToolbarView = R.styleable.ToolbarView;
    public static final int style = R.styleable.ToolbarView_style;
}
