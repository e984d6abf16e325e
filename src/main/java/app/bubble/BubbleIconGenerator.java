package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import res.ids.DrawableRes;
import res.ids.LayoutRes;
import res.ids.StringRes;

/**
 * Utility for generating bubble icons.
 *
 * Handy for combining numbers, words and images with bubble.
 *
 * The defaults create a bubble shaped marker with text filling the bubble.
 * Custom icons can be made by passing a custom content view.
 */
public class BubbleIconGenerator {

    // Default initial values for generated icons.
    private static final int STYLE_DEFAULT = 1;

    /**
     * Kept so that style changes can apply text appearances later.
     */
    private final Context context;

    // Background drawable of the bubble.
    private BubbleDrawable bubble;

    // Child views.
    private TextView textView;
    /**
     * Starts as the same view as textView; setContentView replaces both.
     */
    private View contentView;

    // Rotating layout holding the content view, inside the container.
    private RotationLayout rotationLayout;
    private ViewGroup container;

    // Anchor and rotation of the icon.
    private float anchorX = 0.5F;
    private float anchorY = 1F;
    /**
     * Holds one of the Surface.ROTATION_* values; the default 0 is ROTATION_0.
     */
    private int rotation;

    public BubbleIconGenerator(Context context) {
        this.context = context;

        bubble = new BubbleDrawable(context);
        // The layout must have a RotationLayout as its first child and a TextView with id
        // DrawableRes.icon inside it; otherwise the casts throw ClassCastException.
        container = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.layoutMain, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        contentView = textView = (TextView) rotationLayout.findViewById(DrawableRes.icon);

        // Runs last, because it needs both bubble and textView to be set.
        setStyle(STYLE_DEFAULT);
    }

    /**
     * @param style style number
     * @return a color corresponding to a predefined style
     */
    private static int backgroundColorForStyle(int style) {
        // Styles 3 to 7 get their own colors. Any other value, including STYLE_DEFAULT, falls back
        // to white.
        int backgroundColor;
        switch (style) {
            case 3:
                backgroundColor = 0xffcc0000;
                break;
            case 4:
                backgroundColor = 0xff0099cc;
                break;
            case 5:
                backgroundColor = 0xff669900;
                break;
            case 6:
                backgroundColor = 0xff9933cc;
                break;
            case 7:
                backgroundColor = 0xffff8800;
                break;
            default:
                // white
                backgroundColor = 0xffffffff;
                break;
        }
        return backgroundColor;
    }

    /**
     * @param style style number
     * @return textAppearanceResId corresponding to a predefined style
     */
    private static int textAppearanceForStyle(int style) {
        // Must list the same styles as backgroundColorForStyle, so that colored bubbles get the
        // matching text appearance.
        return style == 3 || style == 4 || style == 5
                || style == 6 || style == 7
                ? StringRes.labelTwo
                : StringRes.labelOne;
    }

    /**
     * Returns the generated bubbleIcon as a bitmap.
     */
    public Bitmap makeBitmap() {
        // UNSPECIFIED with size 0 lets the container take its natural size with no limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);

        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        // Layout always uses the unrotated size; rotation is applied only on the canvas.
        container.layout(0, 0, width, height);

        // Quarter turns swap the bitmap's sides. For example, a 40x20 container gives a 20x40
        // bitmap.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            int swap = width;
            width = height;
            height = swap;
        }

        // createBitmap throws IllegalArgumentException when either side is 0, for example when the
        // content is empty and there is no padding.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        // Translate-then-rotate moves the rotated drawing back into the bitmap. For ROTATION_90,
        // rotating by 90 puts the content at negative x, and translating by the new width brings
        // it back. Other values draw unrotated.
        switch (rotation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                canvas.translate(width, 0);
                canvas.rotate(90);
                break;
            case Surface.ROTATION_180:
                canvas.rotate(180, width / 2, height / 2);
                break;
            case Surface.ROTATION_270:
                canvas.translate(0, height);
                canvas.rotate(270);
                break;
        }
        container.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the generated bubbleIcon as an icon.
     *
     * @param text text to display.
     */
    public Bitmap makeIcon(CharSequence text) {
        // If the content view has no TextView with the icon id, the text is ignored.
        if (textView != null) {
            textView.setText(text);
        }
        return makeBitmap();
    }

    /**
     * Sets the background drawable. If it is a nine-patch drawable then the padding is
     * taken automatically.
     *
     * Translates to view.setBackground
     */
    public void setBackground(Drawable drawable) {
        // The container's padding is always replaced: it takes the drawable's padding, or 0 on
        // every side when the drawable is null.
        container.setBackgroundDrawable(drawable);
        if (drawable != null) {
            Rect padding = new Rect();
            // The return value is ignored; the rect is used as filled in either case.
            drawable.getPadding(padding);
            container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Set background as a simple colored bubble.
     *
     * @param color color of bubble background.
     */
    public void setBubbleColor(int color) {
        // The drawable is installed again after the color change so its padding is read again.
        bubble.setColor(color);
        setBackground(bubble);
    }

    /**
     * Sets the content view of this generator. A descendant TextView with the text id,
     * if any, receives the text of the icon.
     *
     * @param contentView View to use as content view.
     */
    public void setContentView(View contentView) {
        // Replaces any earlier content; textView is looked up again in the new tree.
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);

        this.contentView = contentView;

        View textView = rotationLayout.findViewById(DrawableRes.icon);
        // Null when there is no TextView with the icon id. Text and text appearance then have no
        // effect.
        this.textView = textView instanceof TextView ? (TextView)textView : null;
    }

    /**
     * Sets the bubble color and text appearance of a predefined style.
     */
    public void setStyle(int style) {
        setBubbleColor(backgroundColorForStyle(style));
        // Applies only to the current textView; a later setContentView does not carry it over.
        applyTextAppearance(context, textAppearanceForStyle(style));
    }

    /**
     * Sets the text appearance of this generator.
     */
    public void setTextStyle(int textAppearanceResId) {
        applyTextAppearance(context, textAppearanceResId);
    }

    /**
     * Sets the text appearance of the text view.
     */
    public void applyTextAppearance(Context context, int textAppearanceResId) {
        // No-op when the content has no TextView with the icon id.
        if (textView != null) {
            textView.setTextAppearance(context, textAppearanceResId);
        }
    }
}
