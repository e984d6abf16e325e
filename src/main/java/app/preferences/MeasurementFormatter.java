/*
 * Turns lengths, areas, angles, distances, amounts of money and plain numbers into display
 * strings. Unit templates come from the Localizer, and number formatting uses the Localizer's
 * language. The SettingsService locale decides currency and the choice of miles versus kilometres.
 * Metre, metric length, imperial length and angle strings are memoized in synchronized maps keyed
 * by the exact input value. A subscription to the settings locale empties those maps and the
 * cached locale on each distinct change, and each thread's NumberFormat is then rebuilt on its
 * next use.
 */
package app.preferences;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import contracts.MeasurementFormatterContract;
import app.settings.SettingsService;
import app.geo.Fraction;
import app.geo.Measure;
import app.localization2.Localizer;
import app.plan.MeasurementSystem2;
import app.platform.LocalizationKey;
import app.content.LengthFormatter;
import app.content.UnitConverter;
import util.UrlUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MeasurementFormatter implements MeasurementFormatterContract {

  private final Localizer appContext;
  private final SettingsService preferences;
  /**
   * Four memo maps, each wrapped for concurrent access and presized for 10000 entries. They grow
   * with every distinct input until clearCaches empties them.
   */
  private final Map<Float, String> metricCache =
      Collections.synchronizedMap(new HashMap<Float, String>(10000));
  private final Map<Float, String> imperialCache =
      Collections.synchronizedMap(new HashMap<Float, String>(10000));
  private final Map<Double, String> angleCache =
      Collections.synchronizedMap(new HashMap<Double, String>(10000));
  private final Map<Float, String> metresCache =
      Collections.synchronizedMap(new HashMap<Float, String>(10000));
  /**
   * Built lazily from the Localizer's language in getLocale. It is volatile so that the reset to
   * null in clearCaches is seen by every thread, and whichever thread formats next rebuilds it.
   */
  private volatile Locale locale;
  /**
   * Records the locale each thread's NumberFormat was built for, so that formatNumber can tell
   * when to replace it.
   */
  private final ThreadLocal<Locale> numberFormatLocale = new ThreadLocal<>();

  /**
   * NumberFormat is not thread-safe, so each thread gets its own, rebuilt whenever the current
   * locale differs from the one it was built with.
   */
  private final ThreadLocal<NumberFormat> numberFormat =
      new ThreadLocal<NumberFormat>() {
        // This value only lasts until formatNumber's locale check runs. numberFormatLocale starts
        // out null on each thread, so the first call on any thread replaces it.
        @Override
        protected NumberFormat initialValue() {
          return NumberFormat.getInstance(getLocale());
        }
      };

  public MeasurementFormatter(Localizer appContext, SettingsService userPreferences) {
    this.appContext = appContext;
    this.preferences = userPreferences;
    // Cached strings depend on the locale, so they are dropped whenever it changes.
    userPreferences.getLocaleObservable()
        .distinctUntilChanged()
        .subscribe(
            new SCRATCHObservable.ParentAwareConsumer<Locale, MeasurementFormatter>(this) {
              @Override
              protected void accept(
                  SCRATCHObservable.Disposable subscription,
                  Locale tag,
                  MeasurementFormatter parent) {
                parent.clearCaches();
              }
            });
  }

  /**
   * Appends the localized HTML exponent to an already formatted value, such as the output of
   * formatMetres.
   */
  public String appendSquaredHtml(String value) {
    return value.concat(appContext.translate(
        LocalizationKey.FORMAT_SQUARED_HTML_EXPONENT));
  }

  @Override
  public String appendSquared(String value) {
    return value.concat(appContext.translate(
        LocalizationKey.FORMAT_SQUARED_EXPONENT));
  }

    /**
     * Precision 0 with half-up rounding fills the centimetre template with a whole number.
     */
    public String formatCentimetres(float value) {
       return appContext.translate(LocalizationKey.FORMAT_MEASUREMENT_UNIT_CENTIMETRE,
                                   formatNumber(value, 0));
    }

  /**
   * Values below one metre, other than zero and including every negative value, switch to
   * centimetres. For example, 0.45 becomes the centimetre string for 45, while 0 and 1.0 stay in
   * metres.
   */
  public String formatAdaptive(float value) {
    if (value < 1.0f && value != 0) {
      return formatSmallMetres(value);
    } else {
      return formatMetres(value);
    }
  }

  public String formatSmallMetres(float value) {
    return formatCentimetres(value * 100.0f);
  }

  /**
   * Treats the value as radians. The absolute value is converted to degrees and rounded to a whole
   * number, so -π/2 gives 90. The result is cached per exact input double.
   */
  public String formatAngle(double value) {
    String result = angleCache.get(value);
    if (result == null) {
      result = appContext.translate(LocalizationKey.FORMAT_ANGLE,
                                    Math.round(Math.toDegrees(Math.abs(value))));
      angleCache.put(value, result);
    }
    return result;
  }

  /**
   * Every comma is turned into a dot before parsing, so "2,5" gives 2.5. Empty input or text that
   * still fails to parse returns null rather than throwing.
   */
  public Float parseFloat(String value) {
    if (UrlUtils.isNotEmpty(value)) {
      try {
        value = normalizeDecimal(value);
        return Float.parseFloat(value);
      } catch (NumberFormatException ignored) {
      }
    }

    return null;
  }

  private String normalizeDecimal(String value) {
    if (value != null) {
      value = value.replace(",", ".");
    }
    return value;
  }

  /**
   * Precision and rounding mode are set on every call because the thread's single instance serves
   * callers with different precisions. Precision is a maximum, not a minimum: 2.5 at precision 0
   * gives 3, and 1.0 at precision 2 gives 1.
   */
  @Override
  public String formatNumber(double value, int precision) {
    Locale currentLocale = getLocale();
    if (!currentLocale.equals(numberFormatLocale.get())) {
      this.numberFormat.set(NumberFormat.getInstance(currentLocale));
      numberFormatLocale.set(currentLocale);
    }
    NumberFormat numberFormat = this.numberFormat.get();
    numberFormat.setMaximumFractionDigits(precision);
    numberFormat.setRoundingMode(RoundingMode.HALF_UP);
    return numberFormat.format(value);
  }

  /**
   * Miles are used only when the settings locale equals Locale.US exactly; every other locale gets
   * kilometres. One decimal is shown below 100 units and none from 100 up, judged on the converted
   * value. For example, 10 km in the US is 6.21371 miles, shown as 6.2.
   */
  public String formatDistance(float kilometres) {
    if (preferences.getLocale().equals(Locale.US)) {
      float miles = kmToMiles(kilometres);
      return appContext.translate(
          LocalizationKey.FORMAT_MEASUREMENT_UNIT_MILE,
          formatNumber(miles, miles < 100 ? 1 : 0));
    } else {
      return appContext.translate(
          LocalizationKey.FORMAT_MEASUREMENT_UNIT_KILOMETRE,
          formatNumber(kilometres, kilometres < 100 ? 1 : 0));
    }
  }

  /**
   * The metric branch goes through formatMetres and its cache, so at most two decimals are shown.
   * The other branch converts square metres to square feet and adds no HTML exponent.
   */
  @Override
  public String formatSquaredHtml(float metres, MeasurementSystem2 system) {
    if (system == MeasurementSystem2.METRIC) {
      return appendSquaredHtml(formatMetres(metres));
    } else {
      return formatSquareFeet(UnitConverter.squareMetersToSquareFeet(metres));
    }
  }

  @Override
  public String formatInchFraction(Measure measure) {
    Fraction inchFraction = measure.getInchFraction();
    return formatRatio(inchFraction);
  }

  @Override
  public String formatCurrency(double amount) {
    // Uses the SettingsService locale rather than the Localizer's, so the currency symbol and
    // format follow the user setting.
    String currency = NumberFormat.getCurrencyInstance(preferences.getLocale()).format(amount);
    return UrlUtils.orDefault(currency, "");
  }

  /**
   * Any inch fraction is rounded into whole inches before the checks. Zero feet and zero inches
   * yields the feet template filled with 0.
   */
  @Override
  public String formatFeetAndInches(Measure measure) {
    Fraction inchFraction = measure.getInchFraction();
    int inches = measure.getInches();
    int totalInches = inches + (inchFraction != null ? Math.round(inchFraction.toFloat()) : 0);
    int feet;
    if (totalInches == 0 && measure.getFeet() == 0) {
      return formatFeet(0);
    } else if (totalInches > 11) {
      feet = measure.getFeet() + 1;
      totalInches = 0;
    } else {
      feet = measure.getFeet();
    }

    // Covers a measure with zero feet but some inches: 0 ft 7 in gives only the inch string, and
    // whole feet give only the feet string.
    if (feet < 1) {
      return formatInches(totalInches);
    }

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(formatFeet(feet));
    if (totalInches > 0) {
      stringBuilder.append(' ');
      stringBuilder.append(formatInches(totalInches));
    }

    return stringBuilder.toString();
  }

  @Override
  public String formatMetres(float value) {
    String result = metresCache.get(value);
    if (result == null) {
      result = appContext.translate(LocalizationKey.FORMAT_MEASUREMENT_UNIT_METRE,
                                    formatNumber(value, 2));
      this.metresCache.put(value, result);
    }

    return result;
  }

  @Override
  public String formatSquared(float metres, MeasurementSystem2 system) {
    if (system == MeasurementSystem2.METRIC) {
      return appendSquared(formatMetres(metres));
    } else {
      return formatSquareFeet(UnitConverter.squareMetersToSquareFeet(metres));
    }
  }

  /**
   * A null fraction yields an empty string. Otherwise the numerator and denominator are joined as
   * stored, for example 3/4.
   */
  public String formatRatio(Fraction fraction) {
    if (fraction != null) {
      Integer numerator = fraction.getNumerator();
      Integer denominator = fraction.getDenominator();

      return numerator + "/" + denominator;
    }

    return "";
  }

  @Override
  public String formatMillimetres(float value) {
     return appContext.translate(
         LocalizationKey.FORMAT_MEASUREMENT_UNIT_MILLIMETRE,
         formatNumber(value, 0));
  }

  public String formatFeet(int value) {
    return appContext.translate(
        LocalizationKey.FORMAT_MEASUREMENT_UNIT_FEET,
        formatNumber(value, 0));
  }

  @Override
  public String formatInches(int value) {
    return appContext.translate(
        LocalizationKey.FORMAT_MEASUREMENT_UNIT_INCH,
        formatNumber(value, 0));
  }

  /**
   * Metric strings go through formatAdaptive, so they may come out in centimetres or metres.
   * Imperial strings first convert the metre value into a feet-and-inches measure. Each system
   * keeps its own cache keyed by the same metre value.
   */
  @Override
  public String formatLength(float lengthInMeters, MeasurementSystem2 measurementSystem) {
    if (measurementSystem == MeasurementSystem2.METRIC) {
      String result = metricCache.get(lengthInMeters);
      if (result == null) {
        result = formatAdaptive(lengthInMeters);
        metricCache.put(lengthInMeters, result);
      }
      return result;
    } else {
      String result = imperialCache.get(lengthInMeters);
      if (result == null) {
        result =
            formatFeetAndInches(LengthFormatter.toFeetInches(lengthInMeters));
        imperialCache.put(lengthInMeters, result);
      }
      return result;
    }
  }

  @Override
  public String formatArea(float squareMeters, MeasurementSystem2 measurementSystem) {
    if (measurementSystem == MeasurementSystem2.METRIC) {
      return appendSquared(formatMetres(squareMeters));
    } else {
      return formatSquareFeet(UnitConverter.squareMetersToSquareFeet(squareMeters));
    }
  }

  /**
   * Narrows the value to float before formatting it with two decimals.
   */
  private String formatSquareFeet(double squareFeet) {
    return appContext.translate(
        LocalizationKey.FORMAT_MEASUREMENT_UNIT_SQUARE_FEET,
        formatNumber((float) squareFeet, 2));
  }

  /**
   * Rebuilt from the Localizer's language string whenever clearCaches has set the field back to
   * null.
   */
  private Locale getLocale() {
    Locale current = locale;
    if (current == null) {
      current = new Locale(appContext.getLocale());
      locale = current;
    }

    return current;
  }

  /**
   * Fixed conversion factor: 100 km gives about 62.14 miles.
   */
  private float kmToMiles(float km) {
    return km * 0.621371f;
  }

  /**
   * Runs on every distinct settings locale. Resetting locale makes each thread's next formatNumber
   * compare against a freshly built locale and rebuild its NumberFormat when they differ.
   */
  private void clearCaches() {
    metricCache.clear();
    imperialCache.clear();
    angleCache.clear();
    metresCache.clear();
    locale = null;
  }
}
