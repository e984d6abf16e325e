package placement

import app.drawing2.Point2
import app.drawing3.GeometryUtils

/**
 * Places a point inside the bounds of a shape.
 */
object PointPlacement {
    /**
     * The bounding box origin offset by its size divided by divisor; 2.0 gives the box centre.
     */
    fun getOffsetCenter(points: List<Point2>, divisor: Double): Point2? {
        if (points.isEmpty()) return null
        val minX = GeometryUtils.minX(points)
        val minY = GeometryUtils.minY(points)
        return points[0].at(
            minX + (GeometryUtils.maxX(points) - minX) / divisor,
            minY + (GeometryUtils.maxY(points) - minY) / divisor
        )
    }
}
