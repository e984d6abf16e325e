/*
 * Holds a region as a list of segments normalized by a winding-rule pass, and changes it by
 * replacing that list with the result of a set operation against another area. A path is read once
 * at construction; afterward the region is edited only through add, subtract, intersect and reset,
 * each of which also clears cached bounds.
 */
package app.renderer.area

import app.drawing3.observable
import app.drawing3.optional
import app.renderer.area.Rectangle2D

/**
 * Area made of curve segments, supporting union, subtraction and comparison.
 */
class AreaShape : ShapeSource {
    private var curves: List<Segment> by observable(emptyList())
    private var cachedBoundsRef: Rectangle2D? by optional(null)

    /**
     * An AreaShape source reuses its segment list directly; any other source is flattened from its
     * path iterator.
     */
    constructor(s: ShapeSource) : super() {
        curves =
            when (s) {
                is AreaShape -> s.curves
                else -> buildCurves(s.pathIterator)
            }
    }

    private fun clearCachedBounds() {
        cachedBoundsRef = null
    }

    private fun buildCurves(pi: AreaIterator): List<Segment> {
        val it = mutableListOf<Segment>()
        val windingRule = pi.windingRule()
        val coords = DoubleArray(23)
        var curx = 0.0
        var cury = 0.0
        var movex = 0.0
        var movey = 0.0
        var endx: Double
        var endy: Double
        // Tracks the current point and the start of the current subpath so each close or move can
        // draw back to it.
        while (!pi.isDone) {
            // Segment types: 0 = move to, 1 = line to, 4 = close
            when (pi.nextSegment(coords)) {
                0 -> {
                    // A move first closes the previous subpath with a line back to its start
                    // point.
                    LineEmitter.addLine(it, curx, cury, movex, movey)
                    curx = coords[0]
                    cury = coords[1]
                    PathJoiner.addMoveTo(it, curx, cury)

                    movex = curx
                    movey = cury
                }
                1 -> {
                    endx = coords[0]
                    endy = coords[1]
                    LineEmitter.addLine(it, curx, cury, endx, endy)
                    curx = endx
                    cury = endy
                }
                4 -> {
                    LineEmitter.addLine(it, curx, cury, movex, movey)
                    curx = movex
                    cury = movey
                }
            }
            pi.next()
        }
        // Closes the last subpath, which the loop leaves open if the path ends without a close.
        LineEmitter.addLine(it, curx, cury, movex, movey)
        // Winding rule 0 uses the even-odd rule, any other the non-zero rule
        val op =
            if (windingRule == 0) EvenOddRule() else NonZeroRule()
        return op.process(it, emptyList())
    }

    override val pathIterator: AreaIterator
        get() = CurveIterator(curves)

    fun isSameAs(other: AreaShape?): Boolean {
        if (other === this) {
            return true
        }
        if (other == null) {
            return false
        }
        // Areas match when the exclusive operation over both segment lists yields nothing.
        val temp = ExclusiveOp().process(curves, other.curves)
        return temp.isEmpty()
    }

    fun add(rhs: AreaShape) {
        curves = UnionOp().process(curves, rhs.curves)
        clearCachedBounds()
    }

    val isEmpty3: Boolean
        get() = curves.isEmpty()

    fun reset() {
        curves = emptyList()
        clearCachedBounds()
    }

    fun subtract(rhs: AreaShape) {
        curves = SubtractOp().process(curves, rhs.curves)
        clearCachedBounds()
    }

    fun intersect(rhs: AreaShape) {
        curves = IntersectOp().process(curves, rhs.curves)
        clearCachedBounds()
    }
}
