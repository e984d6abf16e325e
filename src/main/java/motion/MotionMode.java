package motion;

/**
 * Whether animations run normally or are reduced.
 */
public enum MotionMode {
    /**
     * SystemMotionResolver also picks STANDARD_MOTION when the context is null.
     */
    STANDARD_MOTION,
    REDUCED_MOTION
}
