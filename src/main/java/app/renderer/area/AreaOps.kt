/*
 * Converts outlines between Segment lists and java.awt.geom.Area so the JDK can compute their
 * Boolean combination or winding-rule normalization. toArea turns chained lines into Path2D
 * subpaths, each subclass applies one Area operation, and toSegments walks the result back into
 * move and line Segments. Every operation builds fresh Areas and lists, so the caller's lists are
 * not changed.
 */
package app.renderer.area

import java.awt.geom.Area
import java.awt.geom.Path2D
import java.awt.geom.PathIterator

/**
 * Boolean operations on outlines made of [Segment]s, computed with the JDK's java.awt.geom.Area.
 */
abstract class AreaOp {
    abstract fun process(left: List<Segment>, right: List<Segment>): List<Segment>

    /**
     * Only a move or the very first segment opens a subpath, because open stays true once set;
     * otherwise a line's start is ignored, so lines must chain. Example: move(0,0), line to (4,0),
     * line to (4,3) gives a closed triangle; an empty list gives an empty Area.
     */
    protected fun toArea(segments: List<Segment>, windingRule: Int = Path2D.WIND_NON_ZERO): Area {
        val path = Path2D.Double(windingRule)
        var open = false
        for (s in segments) {
            if (s.segmentType == 0 || !open) {
                if (open) path.closePath()
                path.moveTo(s.startX, s.startY)
                open = true
            }
            if (s.segmentType != 0) path.lineTo(s.endX, s.endY)
        }
        if (open) path.closePath()
        return Area(path)
    }

    protected fun toSegments(area: Area): List<Segment> {
        val result = mutableListOf<Segment>()
        val it = area.getPathIterator(null)
        // Six slots because currentSegment can write up to three points.
        val coords = DoubleArray(6)
        // The Area iterator reports only end points, so the current point and subpath start are
        // tracked to give each line its start.
        var curx = 0.0
        var cury = 0.0
        var movex = 0.0
        var movey = 0.0
        while (!it.isDone) {
            when (it.currentSegment(coords)) {
                PathIterator.SEG_MOVETO -> {
                    curx = coords[0]; cury = coords[1]; movex = curx; movey = cury
                    PathJoiner.addMoveTo(result, curx, cury)
                }
                PathIterator.SEG_LINETO -> {
                    LineEmitter.addLine(result, curx, cury, coords[0], coords[1])
                    curx = coords[0]; cury = coords[1]
                }
                // Close becomes an explicit line back to the subpath start; addLine drops it when
                // the last line already ended there.
                PathIterator.SEG_CLOSE -> {
                    LineEmitter.addLine(result, curx, cury, movex, movey)
                    curx = movex; cury = movey
                }
            }
            it.next()
        }
        return result
    }
}

class UnionOp : AreaOp() {
    /**
     * apply mutates the freshly built left Area in place; both operands use the non-zero rule.
     */
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left).apply { add(toArea(right)) })
}

class SubtractOp : AreaOp() {
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left).apply { subtract(toArea(right)) })
}

class IntersectOp : AreaOp() {
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left).apply { intersect(toArea(right)) })
}

class ExclusiveOp : AreaOp() {
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left).apply { exclusiveOr(toArea(right)) })
}

/**
 * Normalizes one outline (the second operand is added) under the even-odd rule.
 */
class EvenOddRule : AreaOp() {
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left + right, Path2D.WIND_EVEN_ODD))
}

/**
 * Normalizes one outline (the second operand is added) under the non-zero rule.
 */
class NonZeroRule : AreaOp() {
    override fun process(left: List<Segment>, right: List<Segment>): List<Segment> =
        toSegments(toArea(left + right, Path2D.WIND_NON_ZERO))
}
