/*
 * Guard helpers that return the value they check, so a call can wrap an argument inline. Null
 * checks throw NullPointerException, and condition checks throw IllegalStateException.
 */
package util;

/**
 * Contract checks that throw when a value or state is not as expected.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * requireNotNull(value) and requireNonNull(value) both end in notNull, so the exception
     * carries no message.
     */
    public static <T> T requireNotNull(T value) {
        return notNull(value);
    }

    /**
     * A null message is allowed and gives a NullPointerException with no message.
     */
    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return requireNotNull(value, message);
    }

    public static <T> T requireNonNull(T value) {
        return notNull(value);
    }

    /**
     * Fails when a required part of a component was not set.
     */
    public static <T> T requireSet(T value, Class<?> type) {
        if (value == null) {
            // For example, requireSet(null, String.class) throws with the message
            // "java.lang.String must be set".
            throw new IllegalStateException(type.getName() + " must be set");
        }
        return value;
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void isTrueWithMessage(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * check forwards to isTrue, and its two-argument form forwards to isTrueWithMessage, so they
     * behave the same.
     */
    public static void check(boolean condition) {
        isTrue(condition);
    }

    public static void check(boolean condition, String message) {
        isTrueWithMessage(condition, message);
    }
}
