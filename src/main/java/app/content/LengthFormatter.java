/*
 * Converts lengths in metres to feet, whole inches and an inch fraction with a power-of-two
 * denominator, and converts them back. toFeetInchesWithDenominator splits the value and uses
 * toFraction to round and reduce the leftover inch. toMeters adds the parts together again.
 * formatLength uses toFeetInches for any system other than metric.
 */
package app.content;

import app.geo.Fraction;
import app.geo.ImperialMeasure;
import app.geo.Measure;
import app.geo.MutableFraction;
import app.plan.MeasurementSystem2;

public class LengthFormatter {
    public static String formatLength(float lengthMeters, MeasurementSystem2 measurementSystem) {
        MutableFraction mutableFraction;
        String formattedLength = "";
        if (measurementSystem != MeasurementSystem2.METRIC) {
            Measure measure = toFeetInches(lengthMeters);
            Fraction inchFraction = measure.getInchFraction();
            if (inchFraction == null || inchFraction.getDenominator().intValue() <= 0) {
                return "0";
            } else {
                // Express the inch fraction in eighths and return its numerator.
                mutableFraction = new MutableFraction(measure.getInchFraction());
                // Example: an inch fraction of 3/4 gives 3 * (8 / 4) = 6, so the result is "6".
                mutableFraction.setNumerator(inchFraction.getNumerator().intValue() * (8 / inchFraction.getDenominator().intValue()));
                mutableFraction.setDenominator(8);

                formattedLength = String.valueOf(mutableFraction.getNumerator());
                return formattedLength;
            }
        }
        return formattedLength;
    }

    // Rounds the value to the given denominator and reduces the fraction by powers of two.
    private static Fraction toFraction(float meters, int maxDenominator) {
        // Example with 8: a remainder of 0.37 gives round(2.96) = 3 and stays 3/8, while 0.5 gives
        // 4, which reduces to 1/2. A zero numerator returns null before the loop, so the halving
        // always ends.
        int numerator = Math.round(((float) maxDenominator) * meters);
        if (numerator == 0) {
            return null;
        }
        int denominator = maxDenominator;
        while (numerator % 2 == 0) {
            numerator /= 2;
            denominator /= 2;
        }
        return MutableFraction.builder().numerator(numerator).denominator(denominator).build();
    }

    public static Measure toFeetInches(float meters) {
        return toFeetInchesWithDenominator(meters, 8);
    }

    public static Measure toFeetInchesWithDenominator(float meters, int maxDenominator) {
        // Example: 1 m is 3.2808 ft, giving 3 feet. Then 0.2808 / 0.0833 = 3.37 gives 3 inches and
        // a 0.37 remainder, which toFraction turns into 3/8.
        float feet = meters / 0.3048f;
        int integerFeet = (int) feet;
        float inches = (feet - ((float) integerFeet)) / 0.0833f;
        int integerInches = (int) inches;
        Fraction fraction = toFraction(inches - ((float) integerInches), maxDenominator);
        // A remainder close to a whole inch, such as 0.96, rounds to 8/8 and reduces to 1/1. It is
        // then carried into the inches and no fraction is kept.
        if (fraction != null && fraction.toFloat() == 1.0f) {
            integerInches++;
            fraction = null;
        }
        return ImperialMeasure.builder().feet(integerFeet).inches(integerInches).inchFraction(fraction).build();
    }

    public static float toMeters(Measure measure) {
        // Example: 3 ft 3 3/8 in gives 0.9144 + 0.0762 + 0.009525 = 1.000125 m.
        float meters = 0.0f + (((float) measure.getFeet().intValue()) * 0.3048f) + (((float) measure.getInches().intValue()) * 0.0254f);
        if (measure.getInchFraction() != null) {
            meters += 0.0254f * measure.getInchFraction().toFloat();
        }
        return meters;
    }
}
