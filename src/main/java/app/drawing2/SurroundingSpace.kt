/*
 * Holds the space around four sides and gives each side's share of the horizontal or vertical
 * total.
 */
package app.drawing2

data class SurroundingSpace(private val top: Double, val right: Double, private val bottom: Double, val left: Double) {
    val width: Double get() = right + left
    val height: Double get() = top + bottom

    /**
     * A total of zero or less gives ratio 0, and top 3 with bottom 1 gives topRatio 0.75.
     */
    val topRatio: Double get() = if (height <= 0.0) 0.0 else top / height
    val rightRatio: Double get() = if (width <= 0.0) 0.0 else right / width
    val bottomRatio: Double get() = if (height <= 0.0) 0.0 else bottom / height
    val leftRatio: Double get() = if (width <= 0.0) 0.0 else left / width
}
