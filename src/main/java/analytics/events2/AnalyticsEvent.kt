/*
 * Holds a named analytics event with an optional id and an ordered list of data entries.
 */
package analytics.events2

data class AnalyticsEvent(
    val name: String,
    val id: String? = null,
    val data: List<AnalyticsEventData> = emptyList(),
)
