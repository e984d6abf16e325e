/*
 * Named analytics event with an optional id and a list of properties.
 */
package analytics.events

data class AnalyticsEvent(
	val name: String,
	val id: String? = null,
	val data: List<EventProperty>
) {
	
	/**
	 * Each pair becomes a text-only property, and id stays null.
	 */
	constructor(name: String, vararg values: Pair<String, String>): this(name, data = values.map { EventProperty(it.first, it.second) })
	
	override fun toString(): String = "KtEvent(name=$name, id=$id, data=$data)"
	
}
