/*
 * Default grid span count, currently two.
 */
package adapter

fun defaultSpanCount(): Int = baseSpanCount()

private fun baseSpanCount(): Int {
    return 2
}
