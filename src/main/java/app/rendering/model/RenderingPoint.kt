/*
 * Extends a drawing point with an optional angle that follows every in-place change of the point.
 * Rounding, scaling and translation mutate x and y, apply the same change to the angle, and return
 * this.
 */
package app.rendering.model

import app.drawing.DrawingPoint
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

class RenderingPoint(
    x: Double,
    y: Double,
    isSelected: Boolean = false,
    isSelectedForLine: Boolean = false,
    renderingAngle: RenderingAngle? = null,
) : DrawingPoint(
    x = x,
    y = y,
    isSelected = isSelected,
    isSelectedForLine = isSelectedForLine,
) {

    var renderingAngle: RenderingAngle? = renderingAngle
        private set

    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())

    /**
     * Makes a new point at the given coordinates but hands it the same RenderingAngle object, so a
     * later move of either point also moves the angle seen by the other.
     */
    override fun at(x: Double, y: Double): RenderingPoint =
        RenderingPoint(
            x = x,
            y = y,
            isSelected = isSelected,
            isSelectedForLine = isSelectedForLine,
            renderingAngle = renderingAngle,
        )

    override fun rounded(): RenderingPoint {
        x = MeasurementConverter.round(x)
        y = MeasurementConverter.round(y)
        renderingAngle = renderingAngle?.round()
        return this
    }

    override fun scale(scale: Float): RenderingPoint {
        // Double times Float gives a Double; for example, x of 2.5 with a scale of 2 becomes 5.0.
        x = x * scale
        y = y * scale
        renderingAngle = renderingAngle?.scale(scale)
        return this
    }

    override fun scaleAround(scale: Float, centerPoint: Point2): RenderingPoint {
        x = GeometryUtils.scaleValueAround(x, centerPoint.x, scale)
        y = GeometryUtils.scaleValueAround(y, centerPoint.y, scale)
        renderingAngle = renderingAngle?.scaleAround(scale, centerPoint)
        return this
    }

    override fun translate(xDelta: Double, yDelta: Double): RenderingPoint {
        x = x + xDelta
        y = y + yDelta
        renderingAngle = renderingAngle?.translate(xDelta, yDelta)
        return this
    }
}
