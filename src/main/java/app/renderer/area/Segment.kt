package app.renderer.area

/**
 * One piece of an area outline: a move (type 0) to the start point or a line (type 1) from start
 * to end.
 */
class Segment(
    val segmentType: Int,
    val startX: Double,
    val startY: Double,
    val endX: Double,
    val endY: Double,
) {
    /**
     * Writes the point the iterator reports for this segment and returns its type.
     */
    fun fillCoords(coords: DoubleArray): Int {
        if (segmentType == 0) {
            coords[0] = startX
            coords[1] = startY
        } else {
            coords[0] = endX
            coords[1] = endY
        }
        return segmentType
    }
}

object LineEmitter {
    /**
     * A line of zero length adds nothing.
     */
    fun addLine(segments: MutableList<Segment>, x0: Double, y0: Double, x1: Double, y1: Double) {
        if (x0 == x1 && y0 == y1) return
        segments.add(Segment(1, x0, y0, x1, y1))
    }
}

object PathJoiner {
    fun addMoveTo(segments: MutableList<Segment>, x: Double, y: Double) {
        segments.add(Segment(0, x, y, x, y))
    }
}
