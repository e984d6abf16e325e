package app.animation4;

/**
 * How the page indicator moves from one dot to the next (the indicator's animation type).
 */
public enum TransitionType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN
}
