package time;

import java.util.Date;

/**
 * Formats and parses dates with one pattern and locale.
 */
public interface DateFormat2 {
    Date parseDate(String dateString);

    String formatDate(Date date);
}
