/*
 * Turns the indicator's configured transition type into a running or seeked animator. reset and
 * setProgress record a progress mode and call applyType, which dispatches on config.getTransition
 * to one apply method. Each apply method reads its values from the config and configures the
 * factory's cached animator for that type. It then either seeks the animator to the stored
 * progress or starts it, and keeps it as currentAnimator for cancel. The NONE type instead hands
 * the listener null.
 */
package pageindicator;

import app.animation4.RevealAnimator;
import app.animation4.TransitionType;
import app.pageindicator.IndicatorMath;
import widget.indicator.IndicatorOptions;
import widget.indicator.Orientation;

public class AnimationHandler {

    private IndicatorOptions config;
    private AnimatorFactory animatorFactory;
    /**
     * The last animator applied; switching the transition type replaces it without ending the
     * earlier one, and NONE leaves it unchanged.
     */
    private RevealAnimator currentAnimator;
    private AnimatorFactory.AnimationListener listener;
    /**
     * True after setProgress and false after reset; every apply method checks it to choose between
     * seeking and starting.
     */
    private boolean hasProgress;
    private float progress;

    /**
     * The same listener goes to the factory, which passes it to every animator it creates, and is
     * kept here for the NONE case.
     */
    public AnimationHandler(IndicatorOptions config, AnimatorFactory.AnimationListener listener) {
        this.animatorFactory = new AnimatorFactory(listener);
        this.listener = listener;
        this.config = config;
    }

    private void applyType() {
        TransitionType value = config.getTransition();

        // Any value without a case here falls to default and does nothing; a null transition
        // throws NullPointerException at the switch.
        switch (value) {
            case NONE:
                listener.onAnimationChanged(null);
                return;
            case COLOR:
                applyColor();
                return;
            case SCALE:
                applyScale();
                return;
            case WORM:
                applyWorm();
                return;
            case FILL:
                applyFill();
                return;
            case SLIDE:
                applySlide();
                return;
            case THIN_WORM:
                applyThinWorm();
                return;
            case DROP:
                applyDrop();
                return;
            case SWAP:
                applySwap();
                return;
            case SCALE_DOWN:
                applyScaleDown();
                return;
            default:
                return;
        }
    }

    private void applyColor() {
        // The unselected color comes from getMinDots and the selected one from getMaxDots;
        // withColors takes the selected color first.
        int unselectedColor = config.getMinDots();
        int selectedColor = config.getMaxDots();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .color()
            .withColors(selectedColor, unselectedColor)
            .duration(duration);

        // In progress mode the animator is moved to the stored value instead of running over its
        // duration; every apply method ends with this same branch.
        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyDrop() {
        int width;
        int height;
        // With indicators shown, width is the dot height and height the dot width; otherwise width
        // is the item count and height the dot height. Slide, swap, worm and thin worm pick their
        // two values the same way, and each value then goes through IndicatorMath.getCoordinate.
        if (config.getShowIndicators()) {
            width = config.getDotHeight();
        } else {
            width = config.getItemCount();
        }
        if (config.getShowIndicators()) {
            height = config.getDotWidth();
        } else {
            height = config.getDotHeight();
        }
        int widthCoordinate = IndicatorMath.getCoordinate(config, width);
        int heightCoordinate = IndicatorMath.getCoordinate(config, height);
        int radius = config.getDotGap();
        int strokeWidth = config.getStrokeWidth();

        // Non-horizontal orientations use the stroke width in place of the dot gap.
        if(config.getOrientation() != Orientation.HORIZONTAL){
            radius = strokeWidth;
        }

        int dotRadius = config.getPageCount();

        long duration = config.getDelay();

        // Example: with page count 4 and dot gap 6 in horizontal orientation, withDrop receives
        // 4*3+6 = 18, 4+6 = 10 and 4 after the two coordinates.
        RevealAnimator animator = animatorFactory
            .drop()
            .dropDuration(duration)
            .withDrop(widthCoordinate, heightCoordinate, ((dotRadius * 3)) + radius, dotRadius + radius, dotRadius);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyFill() {
        int unselectedColor = config.getMinDots();
        int selectedColor = config.getMaxDots();
        // Fill takes its radius from getPageCount and its stroke width from getCurrentPosition.
        int radius = config.getPageCount();
        int strokeWidth = config.getCurrentPosition();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .fill()
            .withFill(selectedColor, unselectedColor, radius, strokeWidth)
            .duration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyScale() {
        int unselectedColor = config.getMinDots();
        int selectedColor = config.getMaxDots();
        int radius = config.getPageCount();
        // Scale and scale-down read the same values and differ only in which cached animator they
        // configure.
        float scaleFactor = config.getScale();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .scale()
            .withScale(selectedColor, unselectedColor, radius, scaleFactor)
            .duration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyScaleDown() {
        int unselectedColor = config.getMinDots();
        int selectedColor = config.getMaxDots();
        int radius = config.getPageCount();
        float scaleFactor = config.getScale();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .scaleDown()
            .withScale(selectedColor, unselectedColor, radius, scaleFactor)
            .duration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applySlide() {
        int width;
        int height;
        if (config.getShowIndicators()) {
            width = config.getDotHeight();
        } else {
            width = config.getItemCount();
        }
        if (config.getShowIndicators()) {
            height = config.getDotWidth();
        } else {
            height = config.getDotHeight();
        }
        // The converted width value becomes the from coordinate and the converted height value the
        // to coordinate.
        int fromCoordinate = IndicatorMath.getCoordinate(config, width);
        int toCoordinate = IndicatorMath.getCoordinate(config, height);
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .slide()
            .withCoordinates(fromCoordinate, toCoordinate)
            .duration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applySwap() {
        int width;
        int height;
        if (config.getShowIndicators()) {
            width = config.getDotHeight();
        } else {
            width = config.getItemCount();
        }
        if (config.getShowIndicators()) {
            height = config.getDotWidth();
        } else {
            height = config.getDotHeight();
        }
        // Uses the same coordinates as slide but configures the swap animator.
        int fromCoordinate = IndicatorMath.getCoordinate(config, width);
        int toCoordinate = IndicatorMath.getCoordinate(config, height);
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .swap()
            .withCoordinates(fromCoordinate, toCoordinate)
            .duration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyThinWorm() {
        int width;
        int height;
        if (config.getShowIndicators()) {
            width = config.getDotHeight();
        } else {
            width = config.getItemCount();
        }
        if (config.getShowIndicators()) {
            height = config.getDotWidth();
        } else {
            height = config.getDotHeight();
        }
        int widthCoordinate = IndicatorMath.getCoordinate(config, width);
        int heightCoordinate = IndicatorMath.getCoordinate(config, height);
        // Compares the raw values, not the coordinates: with indicators shown, dot height 2 and
        // dot width 5, width is 2 and height is 5, so rightSide is true.
        boolean rightSide = height > width;
        int radius = config.getPageCount();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .thinWorm()
            .withWorm(widthCoordinate, heightCoordinate, radius, rightSide)
            .wormDuration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void applyWorm() {
        int width;
        int height;
        if (config.getShowIndicators()) {
            width = config.getDotHeight();
        } else {
            width = config.getItemCount();
        }
        if (config.getShowIndicators()) {
            height = config.getDotWidth();
        } else {
            height = config.getDotHeight();
        }
        int widthCoordinate = IndicatorMath.getCoordinate(config, width);
        int heightCoordinate = IndicatorMath.getCoordinate(config, height);
        // Same as the thin worm, except that the sequential worm animator is configured.
        boolean rightSide = height > width;
        int radius = config.getPageCount();
        long duration = config.getDelay();

        RevealAnimator animator = animatorFactory
            .worm()
            .withWorm(widthCoordinate, heightCoordinate, radius, rightSide)
            .wormDuration(duration);

        if (hasProgress) {
            animator.progress(progress);
        } else {
            animator.start();
        }

        currentAnimator = animator;
    }

    /**
     * Leaves progress mode and starts the current type from the beginning; values are re-read from
     * config on each call, so config changes take effect on the next reset or setProgress.
     */
    public void reset() {
        hasProgress = false;
        progress = 0;
        applyType();
    }

    /**
     * Ends only the latest animator and does nothing before any animator was applied.
     */
    public void cancel() {
        if (currentAnimator != null) {
            currentAnimator.end();
        }
    }

    /**
     * Each call re-reads the config and reconfigures the cached animator before seeking to the new
     * value.
     */
    public void setProgress(float progress) {
        hasProgress = true;
        this.progress = progress;
        applyType();
    }
}
