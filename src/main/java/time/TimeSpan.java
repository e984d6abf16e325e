/*
 * An immutable wrapper: ofMillis stores the count unchanged and toMillis returns it. Negative
 * values are not rejected.
 */
package time;

/**
 * A length of time in milliseconds.
 */
public final class TimeSpan {
    private final long millis;

    private TimeSpan(long millis) {
        this.millis = millis;
    }

    public static TimeSpan ofMillis(long millis) {
        return new TimeSpan(millis);
    }

    public long toMillis() {
        return millis;
    }
}
