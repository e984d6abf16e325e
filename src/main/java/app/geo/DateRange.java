/*
 * Abstract range with start and end millisecond values, a label and Date conversion to T.
 */
package app.geo;

import java.util.Date;

public abstract class DateRange<T> {
    public abstract Long getStartMillis();

    public abstract Long getEndMillis();

    public abstract String getLabel();

    public abstract T fromDate(Date timeStamp);
}
