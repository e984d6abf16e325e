/*
 * Shared constants declared in an interface, so every field is implicitly public, static and final
 * and is created once when the interface initialises. Boxed numbers, empty geometry objects, a
 * one-pixel bitmap, the default typeface, a text value and a path are handed out as the same
 * instances to every user.
 */
package app.animation3;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import values.Options;

public interface DefaultValues {
    public Integer INT_1 = 1;
    public Integer INT_2 = 2;
    public Integer INT_3 = 3;
    public Integer INT_4 = 4;
    public Integer INT_5 = 5;

    /**
     * Final fixes only the reference, so the PointF, Path, ColorFilter and Options objects here
     * stay mutable and shared: a change made through one user is seen by all the others.
     */
    public PointF POINT_1 = new PointF();
    public PointF POINT_2 = new PointF();
    public Float FLOAT_15 = 15f;
    public Float FLOAT_16 = 16f;
    public Float FLOAT_17 = 17f;
    public PointF POINT_3 = new PointF();

    public PointF POINT_4 = new PointF();
    public Float FLOAT_0 = 0f;
    public PointF POINT_5 = new PointF();
    public Options DEFAULT_OPTIONS = new Options();
    public Float FLOAT_1 = 1f;

    // The copies share the instance of the value they refer to.
    public Float FLOAT_0_COPY = FLOAT_0;

    public Float FLOAT_0_COPY_2 = FLOAT_0_COPY;
    public Float FLOAT_2 = 2f;

    public Float FLOAT_3 = 3f;
    public Float FLOAT_4 = 4f;
    public Float FLOAT_5 = 5f;
    public Float FLOAT_6 = 6f;
    public Float FLOAT_7 = 7f;
    public Float FLOAT_8 = 8f;
    public Float FLOAT_9 = 9f;
    public Float FLOAT_10 = 10f;
    public Float FLOAT_11 = 11f;
    public Float FLOAT_12 = 12f;
    public Float FLOAT_12_1 = 12.1f;
    public Float FLOAT_13 = 13f;
    public Float FLOAT_14 = 14f;
    public Float FLOAT_15_COPY = FLOAT_15;
    public Float FLOAT_16_COPY = FLOAT_16;
    public Float FLOAT_17_COPY = FLOAT_17;
    public Float FLOAT_18 = 18f;
    public ColorFilter COLOR_FILTER = new ColorFilter();
    public Integer[] INTEGER_ARRAY = new Integer[0];

    public Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;

    /**
     * Built once at interface initialisation as a single-pixel, alpha-only bitmap.
     */
    public Bitmap BITMAP_1X1 =
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    public CharSequence DYNAMIC_TEXT = dynamicText();

    /**
     * Interface static methods are implicitly public; its result is computed once and stored in
     * DYNAMIC_TEXT.
     */
    static CharSequence dynamicText() {
        return "dynamic_text";
    }

    public Path PATH = new Path();


}
