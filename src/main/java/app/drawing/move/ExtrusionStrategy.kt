/*
 * Extrudes the selected wall on the first move, then restricts later drags relative to the
 * extrusion direction, relying on the parent's bisection search for validity. The first
 * computeMove call records the press position and the anchor-derived delta in private state, and
 * every later call reads that state in resolveExtrusion. extruded is never reset in this class, so
 * one instance serves a single extrusion.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing3.GeometryUtils
import app.drawing3.observable
import app.drawing2.Line
import app.drawing2.Point2 as Point
import app.drawing2.ZeroPointProvider

internal class ExtrusionStrategy : BisectionMoveStrategy() {

    private var extruded by observable(false)
    private var extrusionDelta by observable(ZeroPointProvider.zeroPoint())
    private var downPosition by observable(ZeroPointProvider.zeroPoint())
    private var downPositionWithDelta by observable(ZeroPointProvider.zeroPoint())
    private var extrusionDeltaIsRight by observable(false)
    private var extrusionDeltaIsDown by observable(false)

    private fun resolveExtrusion(
        newPosition: Point,
        latestMovePosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): UpdateResult {
        // A delta with zero x or zero y selects an at call that takes one coordinate from
        // latestMovePosition. Otherwise, the direction of the drag from downPosition is compared
        // with the extrusion direction.
        val p = if (extrusionDelta.x == 0.0)
            newPosition.at(latestMovePosition.x, newPosition.y)
        else if (extrusionDelta.y == 0.0)
            newPosition.at(newPosition.x, latestMovePosition.y)
        else {
            val l = Line(from = downPosition, to = newPosition)
            val length = l.length
            val goingRight = l.isGoingRight
            val goingDown = l.isGoingDown

            // When the drag has the same horizontal and vertical sense as the extrusion,
            // downPositionWithDelta is shifted by the drag length. When the sense is fully
            // opposite, downPosition is shifted instead, and any mixed sense keeps
            // latestMovePosition. Example: with a delta going right and down, a drag going left
            // and up matches the second group.
            if (
                (!goingRight && !goingDown && !extrusionDeltaIsRight && !extrusionDeltaIsDown)
                || (goingRight && goingDown && extrusionDeltaIsRight && extrusionDeltaIsDown)
                || (goingRight && !goingDown && extrusionDeltaIsRight && !extrusionDeltaIsDown)
                || (!goingRight && goingDown && !extrusionDeltaIsRight && extrusionDeltaIsDown)
            ) GeometryUtils.shiftPerpendicular(
                linePoint1 = downPosition,
                linePoint2 = downPositionWithDelta,
                pointToTranslate = downPositionWithDelta,
                distance = length
            ) else if (
                (goingRight && goingDown && !extrusionDeltaIsRight && !extrusionDeltaIsDown)
                || (!goingRight && !goingDown && extrusionDeltaIsRight && extrusionDeltaIsDown)
                || (!goingRight && goingDown && extrusionDeltaIsRight && !extrusionDeltaIsDown)
                || (goingRight && !goingDown && !extrusionDeltaIsRight && extrusionDeltaIsDown)
            ) GeometryUtils.shiftPerpendicular(
                linePoint1 = downPosition,
                linePoint2 = downPositionWithDelta,
                pointToTranslate = downPosition,
                distance = length
            ) else latestMovePosition
        }

        return super.computeMove(p, latestMovePosition, drawingFloorPlan)
    }

    private fun moveExtruded(
        newPosition: Point,
        latestMovePosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): UpdateResult {
        // The extrusion runs only when a selected wall with an anchor exists. Otherwise the plan
        // passes on unchanged, and the delta fields keep their previous values.
        val modifiedDrawingFloorPlan = drawingFloorPlan.selectedWall
            ?.anchor
            ?.let { delta ->
                extrusionDelta = delta
                downPositionWithDelta = downPosition.add(delta)

                val line = Line(downPosition, downPositionWithDelta)
                extrusionDeltaIsRight = line.isGoingRight
                extrusionDeltaIsDown = line.isGoingDown

                drawingFloorPlan.extrudeObjects(delta)
            } ?: drawingFloorPlan

        return super.computeMove(newPosition, latestMovePosition, modifiedDrawingFloorPlan)
    }

    override fun computeMove(
        newPosition: Point,
        latestMovePosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): UpdateResult {
        // downPosition must be set before moveExtruded runs, because moveExtruded derives
        // downPositionWithDelta from it.
        if (!extruded) {
            extruded = true
            downPosition = latestMovePosition
            return moveExtruded(newPosition, latestMovePosition, drawingFloorPlan)
        } else {
            return resolveExtrusion(newPosition, latestMovePosition, drawingFloorPlan)
        }
    }
}
