package time;

/**
 * A point in time in milliseconds.
 */
public final class TimePoint {
    private final long millis;

    private TimePoint(long millis) {
        this.millis = millis;
    }

    public static TimePoint ofMillis(long millis) {
        return new TimePoint(millis);
    }

    public TimePoint plus(long deltaMillis) {
        return new TimePoint(millis + deltaMillis);
    }

    /**
     * @return the milliseconds from other to this point.
     */
    public long minus(TimePoint other) {
        return millis - other.millis;
    }
}
