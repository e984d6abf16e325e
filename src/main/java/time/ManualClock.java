package time;

import java.util.Date;

/**
 * Clock whose time only moves when told to.
 */
public class ManualClock implements Clock {
    private long millis;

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
