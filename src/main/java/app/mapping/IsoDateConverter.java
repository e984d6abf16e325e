package app.mapping;

import java.util.Date;
import java.util.Locale;

import time.Clock;
import time.DateFormat2;
import time.DateFormatterFactory;

/** A date converter that stores date-time values in ISO (yyyy-MM-dd'T'HH:mm:ssZZZZZ) format. */
public class IsoDateConverter implements DateConverter {

  /** Date formatter to convert a date value to a date-time string representation. */
  private final DateFormat2 dateFormat;

  /** The clock. */
  private final Clock clock;

  /**
   * Creates a new instance of the converter.
   *
   * @param factory the formatter factory.
   * @param clock the clock supplying the current time.
   */
  public IsoDateConverter(DateFormatterFactory factory, Clock clock) {
    // A fixed locale, so the digits are ASCII whatever the device's language.
    dateFormat = factory.formatterFor("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    this.clock = clock;
  }

  @Override
  public Long parseTimestamp(String value) {
    try {
      // A null value and any exception from parsing both fall back to the clock's current time.
      return value == null ? clock.now().getTime() : dateFormat.parseDate(value).getTime();
    } catch (Exception e) {
      return clock.now().getTime();
    }
  }

  @Override
  public String formatTimestamp(Long millis) {
    // millis is unboxed here, so a null value throws NullPointerException.
    Date date = new Date(millis);
    return dateFormat.formatDate(date);
  }
}
