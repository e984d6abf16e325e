/*
 * Pairs a data type with an optional text value and an optional numeric value, both null by
 * default.
 */
package analytics.events2

data class AnalyticsEventData(
    val type: AnalyticsEventDataType,
    val alphaData: String? = null,
    val numericalData: Double? = null,
)
