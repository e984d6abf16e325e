/*
 * Holds the settings of a page indicator as plain mutable fields with getters and setters, storing
 * every value as given without range checks. Numeric and boolean fields start at Java's zero or
 * false, except offscreenLimit, which starts at 3, and selectedIndex, which starts at -1. The
 * three enum getters fill in a default on first read when their field is null and write it back.
 * Later reads therefore return that same value until a setter replaces it.
 */
package widget.indicator;

import app.animation4.TransitionType;

public class IndicatorOptions {
    private int pageCount;
    private int dotSize;
    private int dotRadius;
    private int padding;
    private int strokeWidth;
    private int scrollDuration;
    private int dotGap;
    private Orientation orientation;
    private LoopMode loopMode;
    private float scale;
    private int minDots;
    private int dotHeight;
    private int dotWidth;
    private TransitionType transition;
    private boolean autoScroll;
    private int currentPosition;
    /**
     * Starts at 3 rather than 0; setOffscreenLimit overwrites it with any int.
     */
    private int offscreenLimit = 3;
    private int itemCount;
    private int maxDots;
    /**
     * Starts at -1 while the other ints start at 0.
     */
    private int selectedIndex = -1;
    private int dotSpacing;
    private boolean looping;
    private long delay;
    private boolean showIndicators;

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setShowIndicators(boolean showIndicators) {
        this.showIndicators = showIndicators;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public void setDotGap(int dotGap) {
        this.dotGap = dotGap;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLoopMode(LoopMode loopMode) {
        this.loopMode = loopMode;
    }

    /**
     * Scale starts at 0.0f until set; nothing here clamps it.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMinDots(int minDots) {
        this.minDots = minDots;
    }

    public void setDotHeight(int dotHeight) {
        this.dotHeight = dotHeight;
    }

    public void setDotWidth(int dotWidth) {
        this.dotWidth = dotWidth;
    }

    /**
     * currentPosition and selectedIndex are independent fields; setting one does not change the
     * other.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setMaxDots(int maxDots) {
        this.maxDots = maxDots;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setDotSpacing(int dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Reading with no transition set stores and returns TransitionType.NONE; after
     * setTransition(null), the next read returns NONE again.
     */
    public TransitionType getTransition() {
        if (this.transition == null) {
            transition = TransitionType.NONE;
        }
        return transition;
    }

    public int getOffscreenLimit() {
        return offscreenLimit;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Defaults to HORIZONTAL the same way: a null field is replaced on read and kept.
     */
    public Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    public int getDotRadius() {
        return dotRadius;
    }

    public int getPadding() {
        return padding;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public int getDotGap() {
        return dotGap;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * A null loop mode becomes LoopMode.Off on read. This is separate from the looping flag, a
     * plain boolean read by getLooping.
     */
    public LoopMode getLoopMode() {
        if (loopMode == null) {
            loopMode = LoopMode.Off;
        }
        return loopMode;
    }

    public float getScale() {
        return scale;
    }

    public int getMinDots() {
        return minDots;
    }

    public int getDotHeight() {
        return dotHeight;
    }

    public int getDotWidth() {
        return dotWidth;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getMaxDots() {
        return maxDots;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getLooping() {
        return looping;
    }

    public boolean getAutoScroll() {
        return autoScroll;
    }

    public boolean getShowIndicators() {
        return showIndicators;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setTransition(TransitionType transitionType) {
        this.transition = transitionType;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Any int is accepted, including zero or negatives.
     */
    public void setOffscreenLimit(int limit) {
        this.offscreenLimit = limit;
    }
}
