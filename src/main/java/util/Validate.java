/*
 * Argument checks that report a null value or a false condition as IllegalArgumentException with a
 * fixed message, where Preconditions throws NullPointerException or IllegalStateException.
 */
package util;

/**
 * Checks used by the operation queues.
 */
public final class Validate {
    private Validate() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new IllegalArgumentException("The validated object is null");
        }
        return value;
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("The validated expression is false");
        }
    }
}
