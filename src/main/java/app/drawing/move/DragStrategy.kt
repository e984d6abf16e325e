/*
 * Base for drag behaviours. Subclasses store an offset in deltaX and deltaY, implement offsetPoint
 * to apply it, and return from computeMove the accepted position together with its rebuilt plan.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingPoint
import app.drawing.DrawingSegment
import app.drawing3.observable
import app.drawing2.Point2 as Point

abstract class DragStrategy : SegmentTransformer {

    protected var deltaX by observable(0.0)

    protected var deltaY by observable(0.0)

    data class UpdateResult(
        val bestPosition: Point,
        val updatedDrawingFloorPlan: DrawingFloorPlan,
    )

    /**
     * Only the from end is offset; to and clearance are copied as they are.
     */
    open override fun transformSegment(drawingSegment: DrawingSegment): DrawingSegment = DrawingSegment(
        from = offsetPoint(drawingSegment.from),
        to = drawingSegment.to,
        clearance = drawingSegment.clearance
    )

    abstract fun offsetPoint(drawingPoint: DrawingPoint): DrawingPoint

    abstract fun computeMove(newPosition: Point, latestMovePosition: Point, drawingFloorPlan: DrawingFloorPlan): UpdateResult
}
