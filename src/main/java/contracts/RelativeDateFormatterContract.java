package contracts;

/**
 * Formats a timestamp relative to today (app.preferences.RelativeDateFormatter).
 */
public interface RelativeDateFormatterContract {

  String format(long timestamp);
}
