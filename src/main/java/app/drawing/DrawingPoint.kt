/*
 * Defines a 2D point that carries two selection flags alongside its coordinates. Every move,
 * scale, rotate, round and reposition helper builds a new DrawingPoint and copies both flags over.
 * This lets chained transforms keep the selection state. Only the with…Selected helpers and copy
 * set the flags from elsewhere. The Point2 overrides narrow their return type to DrawingPoint, so
 * chained calls stay DrawingPoints without casts.
 */
package app.drawing

import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

/**
 * Both flags default to false, so points built from coordinates alone start unselected, including
 * through the secondary constructors.
 */
open class DrawingPoint(x: Double, y: Double, val isSelected: Boolean = false, val isSelectedForLine: Boolean = false) : Point2(x, y) {
    override fun at(x: Double, y: Double): DrawingPoint {
        return DrawingPoint(x, y, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    /**
     * Only the rotated x and y are taken from GeometryUtils, and the flags are copied from this
     * point.
     */
    fun rotateAround(center: Point2, angle: Double): DrawingPoint {
        val point = GeometryUtils.rotateAround(this, center, angle)
        return DrawingPoint(point.x, point.y, isSelected, isSelectedForLine)
    }

    fun withX(newX: Double): DrawingPoint {
        return DrawingPoint(newX, y, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    fun moveX(dx: Double): DrawingPoint {
        return DrawingPoint(x + dx, y, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    override fun add(other: Point2): DrawingPoint {
        return DrawingPoint(x + other.x, y + other.y, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    override fun translate(dx: Double, dy: Double): DrawingPoint {
        return DrawingPoint(x + dx, y + dy, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    fun move(dx: Double, dy: Double): DrawingPoint {
        return DrawingPoint(x + dx, y + dy, isSelected, isSelectedForLine)
    }

    fun moveY(dy: Double): DrawingPoint {
        return DrawingPoint(x, y + dy, isSelected, isSelectedForLine)
    }

    override fun scale(scale: Float): DrawingPoint {
        return DrawingPoint(x * scale, y * scale, isSelected = this.isSelected, isSelectedForLine = this.isSelectedForLine)
    }

    /**
     * Scales each coordinate separately about the matching coordinate of centerPoint, keeping both
     * flags.
     */
    override fun scaleAround(scale: Float, centerPoint: Point2): DrawingPoint {
        return DrawingPoint(
                x = GeometryUtils.scaleValueAround(x, centerPoint.x, scale),
                y = GeometryUtils.scaleValueAround(y, centerPoint.y, scale),
                isSelected = this.isSelected,
                isSelectedForLine = this.isSelectedForLine

        )
    }

    /**
     * Rounds each coordinate with MeasurementConverter.round, keeping both flags.
     */
    override fun rounded(): DrawingPoint {
        return DrawingPoint(
                x = MeasurementConverter.round(x),
                y = MeasurementConverter.round(y),
                isSelected = this.isSelected,
                isSelectedForLine = this.isSelectedForLine
        )
    }

    /**
     * Equal only when the runtime classes match exactly, the Point2 check passes and both flags
     * agree. A subclass instance is therefore not equal to a plain DrawingPoint from this side.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as DrawingPoint

        if (isSelected != other.isSelected) return false
        if (isSelectedForLine != other.isSelectedForLine) return false

        return true
    }

    /**
     * Hashes only the two flags, not x or y, so every point gets one of four hash values. This
     * still agrees with equals, because equal points have equal flags.
     */
    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + isSelectedForLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawingPoint(isSelected=$isSelected, isSelectedForLine=$isSelectedForLine) ${super.toString()}"
    }

    /**
     * Takes coordinates and flags from the argument, not from this point; a plain Point2 becomes
     * an unselected DrawingPoint.
     */
    override fun copy(point: Point2): DrawingPoint {
        if (point is DrawingPoint) {
            return DrawingPoint(point.x, point.y, point.isSelected, point.isSelectedForLine)
        } else {
            return DrawingPoint(point.x, point.y, false, false)
        }
    }

    fun withNoneSelected(): DrawingPoint {
        return DrawingPoint(x, y, isSelected = false, isSelectedForLine = false)
    }

    fun withBothSelected(): DrawingPoint {
        return DrawingPoint(x, y, isSelected = true, isSelectedForLine = true)
    }

    fun withSelectedForLine(newIsSelectedForLine: Boolean): DrawingPoint {
        return DrawingPoint(x, y, isSelected = this.isSelected, isSelectedForLine = newIsSelectedForLine)
    }

    fun withSelected(newIsSelected: Boolean): DrawingPoint {
        return DrawingPoint(x, y, isSelected = newIsSelected, isSelectedForLine = this.isSelectedForLine)
    }

    fun withPosition(newX: Double, newY: Double): DrawingPoint {
        return DrawingPoint(newX, newY, isSelected = isSelected, isSelectedForLine = isSelectedForLine)
    }

    /**
     * Drops any flags the argument has, even when it is a DrawingPoint, since only x and y are
     * passed on.
     */
    constructor(point: Point2) : this(point.x, point.y)

    /**
     * Converts integer coordinates to Double, e.g. (3, 4) becomes an unselected (3.0, 4.0).
     */
    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())
}
