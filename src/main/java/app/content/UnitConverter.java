/*
 * Static numeric helpers for converting between metres, feet, inches, millimetres and square
 * units. They also cover rounding, tolerance checks, and choosing display or stored values by
 * measurement system.
 */
package app.content;

import app.plan.MeasurementSystem2;

import java.text.DecimalFormat;

public class UnitConverter {
    public static boolean almostEqual(double a, double b) {
        return withinTolerance(a, b, 0.005d);
    }

    public static boolean withinTolerance(double a, double b, double tolerance) {
        // The comparison is strict, so a difference of exactly the tolerance does not count as
        // within it. almostEqual uses 0.005.
        return Math.abs(a - b) < tolerance;
    }

    public static double feetToMeters(double feet) {
        // The factor is metres per foot, and metersToFeet divides by the same value, so the two
        // are inverses.
        return 0.30480000376701355d * feet;
    }

    public static String formatDecimal(double value) {
        // Example: 1234.5 gives "1,234.50", and 0.5 gives ".50" because the pattern has no
        // required integer digit. Separators follow the default locale.
        return new DecimalFormat("#,###.00").format(value);
    }

    public static double hypotenuse(double a, double b) {
        return Math.sqrt(Math.pow(a, 2.0d) + Math.pow(b, 2.0d));
    }

    public static double inchesToMeters(double inches) {
        return 0.02539999969303608d * inches;
    }

    public static double metersToFeet(double meters) {
        return meters / 0.30480000376701355d;
    }

    public static int metersToInches(double meters) {
        // Rounds to the nearest whole inch; for example, 1.0 m gives 39.
        return (int) Math.round(meters * 39.370079040527344d);
    }

    public static int metersToMillimeters(double meters) {
        return (int) Math.round(1000.0d * meters);
    }

    public static double millimetersToMeters(double millimeters) {
        return millimeters / 1000.0d;
    }

    public static double round6(double value) {
        return round(value, 6);
    }

    public static double round(double value, int decimals) {
        double precision = Math.pow(10.0d, (double) decimals);
        // Example: round(1.23456789, 6) scales to 1234567.89, rounds to 1234568 and divides back
        // to 1.234568.
        return ((double) Math.round(precision * value)) / precision;
    }

    public static double squareFeetToSquareMeters(double squareFeet) {
        return squareFeet / 10.763999938964844d;
    }

    public static double squareMetersToSquareFeet(double squareMeters) {
        return (1.0d / Math.pow(0.30480000376701355d, 2.0d)) * squareMeters;
    }

    public static double toRatio(double percent) {
        return percent / 100.0d;
    }

    public static int toHundredths(double value) {
        // Example: 0.125 scales to 12.5, which Math.round takes up to 13.
        return (int) Math.round(100.0d * value);
    }

    public static float toDisplayLength(MeasurementSystem2 measurementSystem, float lengthInMeters) {
        if (measurementSystem == MeasurementSystem2.IMPERIAL) {
            // Imperial shows feet, so 0.9144 m becomes about 3. Any other system, including null,
            // keeps the value in metres.
            return lengthInMeters / 0.3048f;
        }
        return lengthInMeters;
    }

    public static double toStoredLength(MeasurementSystem2 measurementSystem, double displayLength) {
        if (measurementSystem == MeasurementSystem2.METRIC) {
            return displayLength;
        }
        // Non-metric input is snapped to the nearest whole inch: 1.0 becomes 39 inches and then
        // 0.9906.
        return inchesToMeters((double) metersToInches(displayLength));
    }

    public static int toDisplayInt(MeasurementSystem2 measurementSystem, double storedLength) {
        // Metric gives whole millimetres; any other system gives whole inches.
        return measurementSystem == MeasurementSystem2.METRIC ? metersToMillimeters(storedLength) : metersToInches(storedLength);
    }

    public static double toStoredValue(MeasurementSystem2 measurementSystem, float value) {
        // Imperial converts the square-metre value to square feet; any other system passes the
        // value through unchanged.
        return measurementSystem == MeasurementSystem2.IMPERIAL ? squareMetersToSquareFeet((double) value) : (double) value;
    }
}
