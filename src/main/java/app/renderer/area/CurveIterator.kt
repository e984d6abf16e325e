package app.renderer.area

import java.util.NoSuchElementException

/**
 * Walks the curves and inserts a joining line or a close where consecutive curves do not meet.
 */
class CurveIterator(private val curves: List<Segment>) : AreaIterator {
    private var currentLine: Segment? = null
    private var curveIndex = 0
    private var nextCurve: Segment? = null

    init {
        if (curves.size >= 1) {
            nextCurve = curves[0]
        }
    }

    // Always reports winding rule 1 (non-zero)
    override fun windingRule(): Int {
        return 1
    }

    // Returns 4 (close) or 1 (line to) while closing a line, otherwise the curve's own segment type
    override fun nextSegment(coords: DoubleArray): Int {
        return if (currentLine != null) {
            // The end of the list or a following move closes the subpath instead of joining it.
            if (nextCurve == null || nextCurve!!.segmentType == 0) {
                4
            } else {
                coords[0] = nextCurve!!.startX
                coords[1] = nextCurve!!.startY
                1
            }
        } else {
            // Throws once iteration is done, so callers must check isDone first.
            nextCurve?.fillCoords(coords)
                ?: throw NoSuchElementException("area iterator out of bounds")
        }
    }

    override val isDone: Boolean
        get() = currentLine == null && nextCurve == null

    override fun next() {
        if (currentLine != null) {
            // The inserted connector is finished, and nextCurve is already loaded.
            currentLine = null
        } else {
            currentLine = nextCurve
            ++curveIndex
            if (curveIndex < curves.size) {
                nextCurve = curves[curveIndex]
                // Skip the connecting line when the next curve already starts where the last one ended
                if (nextCurve!!.segmentType != 0 && currentLine!!.endX == nextCurve!!.startX && currentLine!!.endY == nextCurve!!.startY) {
                    currentLine = null
                }
            } else {
                nextCurve = null
            }
        }
    }
}
