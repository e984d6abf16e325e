/*
 * Wraps a measurement system as a string code: of() turns IMPERIAL into "IMPERIAL" and every other
 * MeasurementSystem2 value into "METRICS", and getMeasurementSystem maps "IMPERIAL" back and any
 * other code to METRIC.
 */
package app.survey2;

import app.plan.MeasurementSystem2;

public abstract class DimensionMeasurementSystem {
    public abstract String getCode();

    public static DimensionMeasurementSystem of(MeasurementSystem2 measurementSystem) {
        return DimensionMeasurementSystemValue.builder()
                .withCode(measurementSystem == MeasurementSystem2.IMPERIAL ? "IMPERIAL" : "METRICS")
                .build();
    }

    public MeasurementSystem2 getMeasurementSystem() {
        return (getCode().equals("IMPERIAL")) ? MeasurementSystem2.IMPERIAL : MeasurementSystem2.METRIC;
    }
}
