/*
 * A single named event property with an optional text or numeric value.
 */
package analytics.events

data class EventProperty(
	val name: String,
	val alphaData: String? = null,
	val numericalData: Double? = null
) {
	
	override fun toString(): String = "KtEventProperty(name=$name, alphaData=$alphaData, numericalData=$numericalData)"
	
	companion object
}
