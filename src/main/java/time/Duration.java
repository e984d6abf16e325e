/*
 * Wraps a millisecond count unchanged. The of and ofMillis factories are the same, and negative or
 * zero counts are kept as given.
 */
package time;

/**
 * A length of time in milliseconds.
 */
public final class Duration {
    private final long value;

    private Duration(long value) {
        this.value = value;
    }

    public static Duration of(long millis) {
        return new Duration(millis);
    }

    public static Duration ofMillis(long millis) {
        return new Duration(millis);
    }

    public long getValue() {
        return value;
    }
}
