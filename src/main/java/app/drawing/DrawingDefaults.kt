/*
 * Exposes a fixed default line width of 3 through a read-only property.
 */
package app.drawing

object DrawingDefaults {
    private const val DEFAULT_LINE_WIDTH = 3f
    val lineWidth: Float
        get() = DEFAULT_LINE_WIDTH
}
