/*
 * Holds a shape's points and selection flag; transform maps every point and keeps the flag.
 */
package app.drawing

import app.drawing2.Point2
import canvas.PointTransform

data class DrawingShape(val points: List<Point2>, val isSelected: Boolean = false) {
    fun transform(transformer: PointTransform): DrawingShape {
        // Throws ClassCastException if the transformer returns anything that is not a
        // DrawingPoint.
        return DrawingShape(points.map { transformer.transformPoint(it) as DrawingPoint }, isSelected)
    }
}
