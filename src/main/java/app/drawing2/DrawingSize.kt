/*
 * Holds a width and height, with a diagonal, area and shortest side derived from them, and can be
 * built from bounds or from integers.
 */
package app.drawing2

import app.drawing3.MeasurementConverter

data class DrawingSize(val width: Double, val height: Double) {

    private var offsetX = 0.0
    private var offsetY = 0.0

    val diagonal: Double get() = MeasurementConverter.hypotenuse(width, height)
    val area: Double get() = width * height
    val shortestSide: Double get() = kotlin.math.min(width, height)


    /**
     * Size is max minus min, and only a negative minimum is stored as an offset: (-2,1,3,4) gives
     * 5x3 with offsetX -2 and offsetY 0. The offsets are outside the primary constructor, so
     * equals ignores them.
     */
    constructor(minX: Double, minY: Double, maxX: Double, maxY: Double) : this(maxX - minX, maxY - minY) {
        if (minX < 0) this.offsetX = minX
        if (minY < 0) this.offsetY = minY
    }

    constructor(width: Int, height: Int) : this(width.toDouble(), height.toDouble())

    override fun toString(): String {
        return "KtDrawingSize(width=$width, height=$height)"
    }
}
