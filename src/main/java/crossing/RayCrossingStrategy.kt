package crossing

import app.drawing2.Point2

/**
 * Casts a horizontal ray to the right of the point: the edge counts when it straddles the point's
 * y and meets the ray right of the point.
 */
class RayCrossingStrategy : CrossingStrategy {
    override fun isCrossing(a: Point2, b: Point2, point: Point2): Boolean =
        (a.y > point.y) != (b.y > point.y) &&
            point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x
}
