/*
 * Exposes the metric system name as a string through a single getter.
 */
package app.drawing2

object MeasurementSystem2 {
    private val IMPERIAL_SYSTEM = "IMPERIAL"
    private val METRIC_SYSTEM = "METRIC"

    fun getMetricSystem(): String {
        return this.METRIC_SYSTEM
    }
}
