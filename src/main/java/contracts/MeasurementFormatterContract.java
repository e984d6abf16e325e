/*
 * Declares string formatting for lengths, areas, numbers and money; the area and length methods
 * take the MeasurementSystem2 to format in, while the others each fix their own unit or form.
 */
package contracts;

import app.geo.Measure;
import app.plan.MeasurementSystem2;

/**
 * Locale-aware unit formatting (app.preferences.MeasurementFormatter).
 */
public interface MeasurementFormatterContract {

  String appendSquared(String value);

  String formatNumber(double value, int precision);

  String formatSquaredHtml(float metres, MeasurementSystem2 system);

  String formatInchFraction(Measure measure);

  String formatCurrency(double amount);

  String formatFeetAndInches(Measure measure);

  String formatMetres(float value);

  String formatSquared(float metres, MeasurementSystem2 system);

  String formatMillimetres(float value);

  String formatInches(int value);

  String formatLength(float lengthInMeters, MeasurementSystem2 measurementSystem);

  String formatArea(float squareMeters, MeasurementSystem2 measurementSystem);
}
