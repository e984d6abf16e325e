/*
 * One named event parameter, carrying a numeric value, a text value, or both.
 */
package app.analytics;

public interface EventData {
    String getName();
    Double getNumericalData();
    String getAlphaData();
}
