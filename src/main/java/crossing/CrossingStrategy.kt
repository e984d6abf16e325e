package crossing

import app.drawing2.Point2

/**
 * Tells whether the edge from a to b is crossed by a ray cast from point.
 */
interface CrossingStrategy {
    fun isCrossing(a: Point2, b: Point2, point: Point2): Boolean
}
