/*
 * Provides an empty static method that does nothing when called.
 */
package app.measurement.builders;

public final class NoOpMeasurement {
    public static void noOp() {}
}
