package time;

import java.util.Date;

/**
 * Clock standing at a fixed time, for runs that must not depend on the real one.
 */
public class ManualClock implements Clock {
    private final long millis;

    public ManualClock() {
        this(0L);
    }

    public ManualClock(long millis) {
        this.millis = millis;
    }

    @Override
    public synchronized Date now() {
        return new Date(millis);
    }
}
