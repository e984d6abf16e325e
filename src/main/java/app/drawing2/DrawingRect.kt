/*
 * Describes a rectangle by origin and size, and computes its far corner, center, corners and edges
 * once when it is built.
 */
package app.drawing2

import app.drawing3.GeometryUtils

data class DrawingRect(
    val origin: Point2,
    val size: DrawingSize
) {

    val width: Double get() = size.width
    val height: Double get() = size.height
    val bottomRight: Point2 = origin.at(origin.x + width, origin.y + height)
    val center: Point2 = origin.at(origin.x + (width / 2.0), origin.y + (height / 2.0))

    /**
     * Corners go origin, origin plus width, far corner, origin plus height: origin (0,0) with size
     * 4x2 gives (0,0), (4,0), (4,2), (0,2), and edges are made from them in this order.
     */
    val corners: List<Point2> = listOf(
        origin,
        origin.at(origin.x + width, origin.y),
        bottomRight,
        origin.at(origin.x, origin.y + height)
    )

    val edges: List<Line> = GeometryUtils.toClosedLines(corners)

    override fun toString(): String {
        return "KtDrawingRect(origin=$origin, size=$size)"
    }
}
