/*
 * Abstract pair of a plan's PlanType and MeasurementSystem2.
 */
package app.plan;

public abstract class PlanHeader {
    public abstract PlanType getApplicationType();
    public abstract MeasurementSystem2 getMeasurementSystem();
}
