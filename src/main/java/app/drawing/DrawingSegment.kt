/*
 * Defines a segment between two DrawingPoints with a clearance value, built on ClearedSegment.
 * Moving a segment or changing its clearance returns a new segment rather than changing this one.
 */
package app.drawing

import app.drawing2.ClearedSegment
import app.drawing2.Point2

class DrawingSegment(override val from: DrawingPoint, override val to: DrawingPoint, override val clearance: Double = 0.0) : ClearedSegment(from, to, clearance) {
    /**
     * Shifts both endpoints by delta with DrawingPoint.add, which keeps their selection flags, and
     * carries clearance over.
     */
    fun moved(delta: Point2): DrawingSegment {
        return DrawingSegment(from.add(delta), to.add(delta), clearance)
    }

    /**
     * Requires the other object to be exactly DrawingSegment. It then compares only the endpoints,
     * flags included, so segments differing only in clearance are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DrawingSegment::class.java != other.javaClass) return false

        other as DrawingSegment

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawingSegment(from=$from, to=$to)"
    }

    /**
     * True only when both endpoints are flagged as selected for line.
     */
    fun isBothSelectedForLine(): Boolean {
        return from.isSelectedForLine && to.isSelectedForLine
    }

    fun withClearance(newClearance: Double): DrawingSegment {
        return DrawingSegment(from, to, newClearance)
    }
}
