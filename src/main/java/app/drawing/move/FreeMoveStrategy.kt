/*
 * Drags with no validity check. The offset between the new and previous positions is stored in
 * deltaX and deltaY and applied to selected points through applyFunction, and the new position is
 * always accepted.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingPoint
import app.drawing2.Point2 as Point

internal class FreeMoveStrategy : DragStrategy() {

    override fun offsetPoint(drawingPoint: DrawingPoint): DrawingPoint = if (
        drawingPoint.isSelected || drawingPoint.isSelectedForLine
    )
        drawingPoint.move(deltaX, deltaY)
    else drawingPoint

    override fun computeMove(
        newPosition: Point,
        latestMovePosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): UpdateResult {
        deltaX = newPosition.x - latestMovePosition.x
        deltaY = newPosition.y - latestMovePosition.y

        return UpdateResult(
            bestPosition = newPosition,
            updatedDrawingFloorPlan = drawingFloorPlan.applyFunction(this)
        )
    }
}
