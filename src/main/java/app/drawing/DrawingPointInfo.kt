/*
 * Bundles a point, the points before and after it, and its index.
 */
package app.drawing

data class DrawingPointInfo(
    val point: DrawingPoint,
    val previousPoint: DrawingPoint,
    val nextPoint: DrawingPoint,
    val pointIndex: Int
)
