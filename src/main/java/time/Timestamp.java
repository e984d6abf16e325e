package time;

/**
 * A point in time held as milliseconds since the epoch.
 */
public abstract class Timestamp {
    private final long millis;

    protected Timestamp(long millis) {
        this.millis = millis;
    }

    protected Timestamp(Timestamp timestamp) {
        this(timestamp.millis());
    }

    public long millis() {
        return millis;
    }

    public abstract Timestamp add(long millis);

    public interface TimestampFactory {
        Timestamp create(long millis);
    }
}
