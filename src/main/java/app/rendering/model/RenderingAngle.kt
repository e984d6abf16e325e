/*
 * Holds a measured angle with its label and two anchor points, and moves those points with the
 * same rounding, scaling and translation operations a point offers. Each operation reassigns both
 * points and returns the same instance, so calls can chain.
 */
package app.rendering.model

import app.drawing.DrawingPoint
import app.drawing2.Point2
import app.drawing3.GeometryUtils

/**
 * The value is compared with GeometryUtils.isRightAngleRadians, so it is expected in radians. The
 * two points are changed in place by the methods below.
 */
class RenderingAngle(
    val value: Double,
    val renderingLabel: RenderingLabel,
    var vertex: DrawingPoint,
    var insideMiddlePoint: DrawingPoint
) {

    /**
     * Delegates entirely to GeometryUtils; the label and the points play no part.
     */
    val isValid: Boolean get() = GeometryUtils.isRightAngleRadians(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderingAngle) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode below.
        if (value.compareTo(other.value) != 0) return false
        if (renderingLabel != other.renderingLabel) return false
        if (vertex != other.vertex) return false
        if (insideMiddlePoint != other.insideMiddlePoint) return false
        return true
    }

    /**
     * Mixes the same four fields as equals; because the methods below reassign the points, the
     * hash changes after any move.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + renderingLabel.hashCode()
        result = 31 * result + vertex.hashCode()
        result = 31 * result + insideMiddlePoint.hashCode()
        return result
    }

    override fun toString(): String =
        "RenderingAngle(value=$value, renderingLabel=$renderingLabel, vertex=$vertex, insideMiddlePoint=$insideMiddlePoint)"

    fun round(): RenderingAngle {
        vertex = vertex.rounded()
        insideMiddlePoint = insideMiddlePoint.rounded()
        return this
    }

    fun scale(scale: Float): RenderingAngle {
        vertex = vertex.scale(scale)
        insideMiddlePoint = insideMiddlePoint.scale(scale)
        return this
    }

    fun scaleAround(scale: Float, centerPoint: Point2): RenderingAngle {
        vertex = vertex.scaleAround(scale, centerPoint)
        insideMiddlePoint = insideMiddlePoint.scaleAround(scale, centerPoint)
        return this
    }

    fun translate(x: Double, y: Double): RenderingAngle {
        vertex = vertex.translate(x, y)
        insideMiddlePoint = insideMiddlePoint.translate(x, y)
        return this
    }
}
