package time;

import java.util.Date;

/**
 * Source of the current time.
 */
public interface Clock {
    Date now();
}
