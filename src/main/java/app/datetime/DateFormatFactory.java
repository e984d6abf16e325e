/*
 * Hands out date formatters for a given pattern and locale. formatterFor delegates to
 * createFormatter, which wraps a fresh SimpleDateFormat in an anonymous DateFormat2, so each call
 * gets its own SimpleDateFormat instance rather than sharing one.
 */
package app.datetime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;
import time.DateFormat2;
import time.DateFormatterFactory;

public class DateFormatFactory implements DateFormatterFactory {
    private static final String tag = "b";
    static String getTag() { return tag; }

    private DateFormat2 createFormatter(final String pattern, final Locale locale) {
        return new DateFormat2() {
            private final DateFormat dateFormat = new SimpleDateFormat(pattern,locale);

            @Override public Date parseDate(String dateString) {
                try {
                    return dateFormat.parse(dateString);
                } catch (ParseException e) {
                    // Unparseable text is logged under the class tag and yields null, so callers
                    // must check parseDate's result for null before using it.
                    Logger.error(getTag(),e.getMessage());
                    return null;
                }
            }
            @Override public String formatDate(Date date) {
                return dateFormat.format(date);
            }
        };
    }

    @Override public DateFormat2 formatterFor(String pattern, Locale locale) {
        return createFormatter(pattern,locale);
    }
}
