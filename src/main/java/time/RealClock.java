package time;

import java.util.Date;

/**
 * Clock reading the system time.
 */
public class RealClock implements Clock {
    @Override
    public Date now() {
        return new Date();
    }
}
