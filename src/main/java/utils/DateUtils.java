/*
 * Date helpers that work through a Calendar in the default time zone and locale, so day boundaries
 * are local ones.
 */
package utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar-day helpers for dates in the default time zone.
 */
public final class DateUtils {

  private DateUtils() {
  }

  public static Date fromMillis(Date date) {
    return new Date(date.getTime());
  }

  public static Date addDays(Date date, long days) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Calendar.add carries into month and year, so 31 December plus one day gives 1 January of the
    // next year.
    calendar.add(Calendar.DAY_OF_YEAR, (int) days);
    return calendar.getTime();
  }

  public static boolean isSameDay(Date first, Date second) {
    Calendar a = Calendar.getInstance();
    a.setTime(first);
    Calendar b = Calendar.getInstance();
    b.setTime(second);
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
        && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }
}
