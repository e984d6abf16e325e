package util;

/**
 * Small numeric helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * @return value limited to the range [min, max].
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
