/*
 * Maps points one at a time or as lists, and maps lists back through the inverse.
 */
package canvas

import app.drawing2.Point2

interface PointTransform {
    fun transformPoints(points: List<Point2>): List<Point2>

    fun transformPoint(point: Point2): Point2

    fun inverseTransformPoints(points: List<Point2>): List<Point2>
}
