package app.drawing.move

import app.drawing.DrawingSegment

/**
 * An operation yielding a new [DrawingSegment] from the supplied one.
 */
interface SegmentTransformer {
    /**
     * DragStrategy rebuilds the segment and offsets only its from point.
     */
    fun transformSegment(drawingSegment: DrawingSegment): DrawingSegment
}
