package time;

import java.util.Locale;

/**
 * Makes date formatters for a pattern and locale.
 */
public interface DateFormatterFactory {
    DateFormat2 formatterFor(String pattern, Locale locale);
}
