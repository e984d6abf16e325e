package app.mapping;

/**
 * parseTimestamp never reports failure, so an unparseable value cannot be told apart from the
 * current time.
 */
public interface DateConverter {
  /**
   * Parses a date to millis timestamp.
   *
   * @param value the datetime value to be converted.
   * @return the timestamp equivalent or the current time if the value is null or cannot be parsed.
   */
  Long parseTimestamp(String value);

  /**
   * @param millis the date in milliseconds.
   * @return the formatted date string.
   */
  String formatTimestamp(Long millis);
}
