/*
 * Guards that turn a broken argument or state contract into an unchecked exception where the call
 * is made. The null checks return the value, so they can wrap an expression. The state checks
 * return nothing. The requireNonNull and check variants only forward to checkNotNull and
 * checkState.
 */
package util;

import android.os.Looper;

/**
 * Argument and state checks that throw on a broken contract.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(boolean condition) {
        checkState(condition);
    }

    public static void check(boolean condition, String message) {
        checkState(condition, message);
    }

    /**
     * Looper.myLooper() is null on a thread that never prepared a looper, so such worker threads
     * pass too.
     */
    public static void checkNotOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
