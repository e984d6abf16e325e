/*
 * Turns a millisecond timestamp into a label. A date on the clock's current day becomes "today at"
 * with a time, a date on the day before becomes "yesterday at" with a time, and any other date
 * becomes a plain date. The date and time patterns depend on whether the Localizer's language is
 * exactly "fr"; every other language gets the English patterns. Any exception is logged and
 * produces an empty string.
 */
package app.preferences;

import configuration.AppConfiguration;
import contracts.RelativeDateFormatterContract;
import app.localization2.Localizer;
import logging.Logger;
import app.platform.LocalizationKey;
import time.Clock;
import time.DateFormat2;
import utils.DateUtils;

import java.util.Date;
import java.util.Locale;

public class RelativeDateFormatter implements RelativeDateFormatterContract {

  private final Localizer appContext;
  private final Clock clock;

  /**
   * The four formatters are built once per instance from the configured factory. Canadian French
   * is day-first with a 24-hour clock; English is year-first with a 12-hour clock and AM/PM.
   */
  private DateFormat2 dateFormatEn = AppConfiguration.getDateFormatterFactory()
      .formatterFor("yyyy-MM-dd", Locale.ENGLISH);

  private DateFormat2 dateFormatFr = AppConfiguration.getDateFormatterFactory()
      .formatterFor("dd-MM-yyyy", Locale.CANADA_FRENCH);

  private DateFormat2 timeFormatEn = AppConfiguration.getDateFormatterFactory()
      .formatterFor("hh:mm aa", Locale.ENGLISH);

  private DateFormat2 timeFormatFr = AppConfiguration.getDateFormatterFactory()
      .formatterFor("HH:mm", Locale.CANADA_FRENCH);

  public RelativeDateFormatter(Localizer appContext, Clock clock) {
    this.appContext = appContext;
    this.clock = clock;
  }

  @Override
  public String format(long timestamp) {
    try {
      Date date = new Date(timestamp);

      Date today = DateUtils.fromMillis(clock.now());
      // Future dates, and dates two or more days back, fall through to the plain date.
      Date yesterday = DateUtils.addDays(today, -1L);

      if (DateUtils.isSameDay(date, today)) {
        return appContext
            .translate(LocalizationKey.TODAY_AT,
                formatTime(date));
      } else if (DateUtils.isSameDay(date, yesterday)) {
        return appContext
            .translate(LocalizationKey.YESTERDAY_AT,
                formatTime(date));
      } else {
        return formatDate(date);
      }
    } catch (Exception e) {
      Logger.error(RelativeDateFormatter.class.getCanonicalName(), e.getMessage());
      return "";
    }
  }

  private String formatDate(Date date) {
    if ("fr".equals(appContext.getLocale())) {
      return dateFormatFr.formatDate(date);
    } else {
      return dateFormatEn.formatDate(date);
    }
  }

  private String formatTime(Date date) {
    if ("fr".equals(appContext.getLocale())) {
      return timeFormatFr.formatDate(date);
    } else {
      return timeFormatEn.formatDate(date);
    }

  }
}
