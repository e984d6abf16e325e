/*
 * Moves the selected points of a floor plan by a drag offset. When the full move would leave the
 * plan invalid, it searches each axis by bisection for the farthest valid position. Every
 * candidate is tested through applyPosition, which stores the offset in deltaX and deltaY before
 * passing this strategy to applyFunction, so offsetPoint always reads the offset stored last.
 * computeMove tries the whole move first, then the bisected point, and finally keeps the previous
 * position and the untouched plan.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingPoint
import app.drawing2.Point2 as Point
import kotlin.math.abs

open class BisectionMoveStrategy : DragStrategy() {

    /**
     * Two coordinates count as close when they differ by less than one unit, and that closeness
     * ends the bisection.
     */
    private fun isCloseEnough(value1: Double, value2: Double) = abs(value1 - value2) < 1.0

    /**
     * Bisects each axis on its own between [latestMovePosition] and [newPosition], looking for a position
     * that keeps the floor plan valid. An axis stays put when a first unit step along it is already invalid.
     */
    private fun bisectMove(
        newPosition: Point,
        latestMovePosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): Point {
        // xEpsilon and yEpsilon are minus one when the move along that axis is zero or positive
        // and plus one when it is negative, so subtracting them takes one unit toward the target.
        val epsilon = -1.0
        val xEpsilon = epsilon * (if (newPosition.x - latestMovePosition.x >= 0.0) 1.0 else -1.0)
        val yEpsilon = epsilon * (if (newPosition.y - latestMovePosition.y >= 0.0) 1.0 else -1.0)

        var bestX: Double? = null
        run {
            var startX = latestMovePosition.x
            var endX = newPosition.x
            var move = startX - xEpsilon

            fun applyX(newX: Double) = applyPosition(
                newPosition = Point(x = newX, y = latestMovePosition.y),
                oldPosition = latestMovePosition,
                drawingFloorPlan = drawingFloorPlan
            ).isValid

            // Example: from x 0 toward x 10, the first probe is x 1. If that probe is invalid, the
            // axis stays at 0 and the loop is skipped.
            val firstStepValid = applyX(move)
            if (!firstStepValid) move = startX
            var done = !firstStepValid
            var i = 0
            while (!done && i < 30) {
                // Each pass halves the interval, for at most 30 passes. With bounds 0 and 10 it
                // probes 5, then 7.5 if 5 was valid or 2.5 if it was not. Once the bounds are
                // within one unit, it re-probes startX, the last valid value.
                move = if (isCloseEnough(endX, startX)) startX else (startX + endX) / 2.0F
                val result = applyX(move)
                if (result) {
                    startX = move
                    // The loop stops early only on a valid probe within one unit of endX;
                    // otherwise the pass count ends it.
                    if (isCloseEnough(move, endX)) done = true
                } else endX = move
                i++
            }
            bestX = move
        }

        var bestY: Double? = null
        // The y axis gets the same search, with x held at latestMovePosition.
        run {
            var startY = latestMovePosition.y
            var endY = newPosition.y
            var move = startY - yEpsilon

            fun applyY(newY: Double) = applyPosition(
                newPosition = Point(x = latestMovePosition.x, y = newY),
                oldPosition = latestMovePosition,
                drawingFloorPlan = drawingFloorPlan
            ).isValid

            val firstStepValid = applyY(move)
            if (!firstStepValid) move = startY
            var done = !firstStepValid
            var i = 0
            while (!done && i < 30) {
                move = if (isCloseEnough(endY, startY)) startY else (startY + endY) / 2.0F
                val result = applyY(move)
                if (result) {
                    startY = move
                    if (isCloseEnough(move, endY)) done = true
                } else {
                    endY = move
                }
                i++
            }

            bestY = move
        }

        return Point(x = bestX!!, y = bestY!!)
    }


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
        if (newDrawingFloorPlan.isValid)
            return UpdateResult(bestPosition = newPosition, updatedDrawingFloorPlan = newDrawingFloorPlan)

        // Each axis was searched with the other one held fixed, so the combined point must be
        // validated again.
        val best = bisectMove(newPosition, latestMovePosition, drawingFloorPlan)
        val newBestDrawingFloorPlan = applyPosition(best, latestMovePosition, drawingFloorPlan)
        return if (newBestDrawingFloorPlan.isValid)
            UpdateResult(bestPosition = best, updatedDrawingFloorPlan = newBestDrawingFloorPlan)
        else UpdateResult(bestPosition = latestMovePosition, updatedDrawingFloorPlan = drawingFloorPlan)
    }

    /**
     * Subclasses may override this method, but deltaX and deltaY must be set before applyFunction
     * runs, because offsetPoint reads them.
     */
    protected open fun applyPosition(
        newPosition: Point,
        oldPosition: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): DrawingFloorPlan {
        deltaX = newPosition.x - oldPosition.x
        deltaY = newPosition.y - oldPosition.y
        return drawingFloorPlan.applyFunction(this)
    }
}
