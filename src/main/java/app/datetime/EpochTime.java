/*
 * A Timestamp backed by epoch milliseconds that converts to and from java.util.Date, plus a
 * factory that creates it from raw milliseconds.
 */
package app.datetime;

import java.util.Date;

import time.Timestamp;

public class EpochTime extends Timestamp {
    public EpochTime(Date date) {
        super(date.getTime());
    }

    /**
     * Returns a new instance rather than shifting this one; e.g. 5000 plus 1000 gives a new
     * EpochTime at 6000.
     */
    @Override public Timestamp add(long millis) {
        return new EpochTime(millis()+millis);
    }

    public Date toDate() {
        return new Date(millis());
    }

    public EpochTime(long millis) { super(millis); }
    public EpochTime(Timestamp timestamp) { super(timestamp); }

    static public class EpochTimeFactory implements Timestamp.TimestampFactory {
        @Override public Timestamp create(long millis) {
            return new EpochTime(millis);
        }
    }
}
