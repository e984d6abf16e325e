/*
 * Reads a page indicator's XML style attributes into the IndicatorOptions given at construction.
 * readAttributes obtains one TypedArray, runs four readers over it and then recycles it. Each
 * reader pulls typed values with defaults, clamps them and writes them through setters. readLayout
 * must run after readAnimation, because it reads the transition that readAnimation stored to
 * choose one of its values. The two switch helpers map stored integers to enum constants and fall
 * back to a default for values outside their cases.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.animation4.TransitionType;
import app.attrs.StyleAttrs;
import app.pageindicator.DimensionUtils;

import widget.indicator.IndicatorOptions;
import widget.indicator.LoopMode;
import widget.indicator.Orientation;

public class AttributeReader {

    private IndicatorOptions config;

    public AttributeReader(IndicatorOptions config) {
        this.config = config;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.PageIndicatorView, 0, 0);

        readPageAttrs(typedArray);
        readColors(typedArray);
        readAnimation(typedArray);
        readLayout(typedArray);

        // Reached only after all four readers return; an exception in any of them skips the
        // recycle.
        typedArray.recycle();
    }

    private void readAnimation(TypedArray typedArray) {
        boolean autoVisibility = typedArray.getBoolean(StyleAttrs.kindFive, false);
        int duration = typedArray.getInt(StyleAttrs.unset, 350);
        // Negative durations become 0; for example, -50 gives 0, while a missing attribute gives
        // 350.
        duration = duration < 0 ? 0 : duration;
        int animationTypeId = typedArray.getInt(StyleAttrs.kindOne, TransitionType.NONE.ordinal());
        TransitionType type = toAnimationType(animationTypeId);

        int interactiveAnimationValue = typedArray.getInt(StyleAttrs.kindNine, LoopMode.Off.ordinal());
        LoopMode loopMode = toInteractiveMode(interactiveAnimationValue);

        config.setDelay(duration);
        config.setShowIndicators(autoVisibility);
        config.setTransition(type);
        config.setLoopMode(loopMode);
    }

    private void readColors(TypedArray typedArray) {
        int colorActive = typedArray.getColor(StyleAttrs.kindFourteen, Color.parseColor("#33ffffff"));
        int colorInactive = typedArray.getColor(StyleAttrs.kindTwelve, Color.parseColor("#ffffff"));

        config.setActiveColor(colorActive);
        config.setMinDots(colorInactive);
    }

    private void readPageAttrs(TypedArray typedArray) {
        // When the attribute is absent, getResourceId returns -1, and that -1 is stored as is.
        int selectedPosition = typedArray.getResourceId(StyleAttrs.kindFifteen, -1);
        boolean isInteractive = typedArray.getBoolean(StyleAttrs.kindTwo, true);
        boolean dynamicCount = typedArray.getBoolean(StyleAttrs.kindFour, false);
        int pageCount = typedArray.getInt(StyleAttrs.kindThree, -1);
        // Only -1 is treated as unset and replaced by 3; any other value, including 0 or another
        // negative number, is kept.
        pageCount = pageCount == -1 ? 3 : pageCount;
        
        // Clamped to [0, pageCount - 1] when a positive page count is known
        int minDots = typedArray.getInt(StyleAttrs.kindEleven, 0);
        // With pageCount 3, minDots 5 becomes 2, -4 becomes 0 and 1 stays 1; with pageCount 0 only
        // the negative check applies, so 5 stays 5.
        minDots = minDots < 0 ? 0 : (pageCount > 0 ? minDots > pageCount - 1 ? pageCount - 1 : minDots : minDots);

        config.setSelectedIndex(selectedPosition);
        config.setLooping(isInteractive);
        config.setAutoScroll(dynamicCount);
        config.setOffscreenLimit((pageCount));
        config.setDotHeight((minDots));
        config.setDotWidth((minDots));
        config.setItemCount((minDots));
    }

    private void readLayout(TypedArray typedArray) {
        int orientationId = typedArray.getInt(StyleAttrs.kindSix, Orientation.HORIZONTAL.ordinal());
        // Any nonzero id yields VERTICAL, so an out-of-range id such as 5 is still vertical.
        Orientation orientation = orientationId != 0 ? Orientation.VERTICAL : Orientation.HORIZONTAL;

        // getDimension returns float pixels, and the cast truncates; for example, 6.7 becomes 6.
        int padding = (int)typedArray.getDimension(StyleAttrs.kindEight, DimensionUtils.dpToPx(6));
        padding = padding < 0 ? 0 : padding;

        int radius = (int)typedArray.getDimension(StyleAttrs.kindSeven, DimensionUtils.dpToPx(8));
        radius = radius < 0 ? 0 : radius;

        float dotScale = typedArray.getFloat(StyleAttrs.kindTen, 0.7F);
        // Clamped to [0.3, 1.0]; for example, 0.1 becomes 0.3 and 1.5 becomes 1.0.
        dotScale = dotScale < 0.3F ? 0.3F : (dotScale > 1.0F ? 1.0F : dotScale);

        int stroke = (int)typedArray.getDimension(StyleAttrs.kindThirteen, DimensionUtils.dpToPx(1));
        // Capped by padding after padding's own clamp; with padding 4, a stroke of 6 becomes 4.
        stroke = stroke > padding ? padding : stroke;

        // Stays 0 unless readAnimation stored FILL, in which case it takes the capped stroke.
        int position = 0;
        if (config.getTransition() == TransitionType.FILL)
            position = stroke;

        config.setPageCount(padding);
        config.setOrientation(orientation);
        config.setDotRadius(radius);
        config.setScale(dotScale);
        config.setCurrentPosition(position);
    }

    /**
     * 0 maps to On and 1 to Off; 2 and every other value map to Auto.
     */
    private LoopMode toInteractiveMode(int interactiveAnimationValue) {
        LoopMode loopMode;
        switch (interactiveAnimationValue) {
            case 0:
                loopMode = LoopMode.On;
                break;

            case 1:
                loopMode = LoopMode.Off;
                break;

            case 2:
                loopMode = LoopMode.Auto;
                break;

            default:
                loopMode = LoopMode.Auto;
        }
        return loopMode;
    }

    /**
     * 0 through 9 map in the order of the cases; any other value, including a negative one, yields
     * NONE.
     */
    private TransitionType toAnimationType(int animationTypeId) {
        TransitionType transitionType;
        switch (animationTypeId) {
            case 0:
                transitionType = TransitionType.NONE;
                break;

            case 1:
                transitionType = TransitionType.COLOR;
                break;

            case 2:
                transitionType = TransitionType.SCALE;
                break;

            case 3:
                transitionType = TransitionType.WORM;
                break;

            case 4:
                transitionType = TransitionType.SLIDE;
                break;

            case 5:
                transitionType = TransitionType.FILL;
                break;

            case 6:
                transitionType = TransitionType.THIN_WORM;
                break;

            case 7:
                transitionType = TransitionType.DROP;
                break;

            case 8:
                transitionType = TransitionType.SWAP;
                break;

            case 9:
                transitionType = TransitionType.SCALE_DOWN;
                break;

            default:
                transitionType = TransitionType.NONE;
        }
        return transitionType;
    }

}
