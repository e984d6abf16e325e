/*
 * Applies a drag as one all-or-nothing step. The offset between the new and previous positions is
 * stored in deltaX and deltaY, the plan is rebuilt through applyFunction, and the move is kept
 * only if the resulting plan is valid.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingPoint
import app.drawing2.Point2 as Point

internal class DirectMoveStrategy : DragStrategy() {

    private fun applyPosition(
        newPosition: Point,
        oldPosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): DrawingFloorPlan {
        deltaX = newPosition.x - oldPosition.x
        deltaY = newPosition.y - oldPosition.y

        return drawingFloorPlan.applyFunction(this)
    }

    /**
     * Only points selected directly or for a line receive the offset; all other points are
     * returned unchanged.
     */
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
        val newDrawingFloorPlan = applyPosition(newPosition, latestMovePosition, drawingFloorPlan)
        return if (newDrawingFloorPlan.isValid)
            UpdateResult(bestPosition = newPosition, updatedDrawingFloorPlan = newDrawingFloorPlan)
        else
            UpdateResult(bestPosition = latestMovePosition, updatedDrawingFloorPlan = drawingFloorPlan)
    }
}
