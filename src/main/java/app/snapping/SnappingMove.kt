/*
 * Adjusts each drag step so a point locks onto a nearby reference point's x or y, then hands
 * itself to the floor plan to apply the step. applyPosition stores the raw step, and updateSnap
 * then takes one of three paths. It releases the snap when the target is gone or the pointer
 * strays more than mediumSpacing from snapPosition. It re-arms snapping once the pointer is that
 * far from the release point. Otherwise it tries to start a snap.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing.move.BisectionMoveStrategy
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.drawing3.optional
import kotlin.math.abs

abstract class SnappingMove(private var downPosition: Point2, private val touchConfig: ScaledDimensions, val delegate: SnapDelegate) :
    BisectionMoveStrategy() {

    var isSnappingY: Boolean by observable(false)
    var isSnappingX: Boolean by observable(false)

    var snapPosition: Point2? by optional()

    private var unSnapPosition: Point2? by optional()

    /**
     * Offsets strictly below this, and nonzero, snap.
     */
    val tolerance = touchConfig.paddingSmall

    /**
     * False when no unsnap is pending.
     */
    private fun isBeyondUnSnap(newPosition: Point2) =
        unSnapPosition.let { it != null && GeometryUtils.distanceBetween(newPosition, it) > touchConfig.mediumSpacing }

    private fun shouldClearSnap(newPosition: Point2, drawingFloorPlan: DrawingFloorPlan) =
        !delegate.hasTarget(drawingFloorPlan) || isBeyondSnap(newPosition)

    private fun isBeyondSnap(newPosition: Point2) =
        snapPosition.let { it != null && GeometryUtils.distanceBetween(newPosition, it) > touchConfig.mediumSpacing }

    private fun applySnap(newPosition: Point2, snappingPoint: SnappingPoint) {
        val px = snappingPoint.point.x - snappingPoint.comparisonPoint.x
        val py = snappingPoint.point.y - snappingPoint.comparisonPoint.y

        // x is snapped first; y only when x does not snap
        if (px == 0.0 || !(abs(px) < tolerance) || isSnappingX) {
            if (py != 0.0 && abs(py) < tolerance && !isSnappingY) {
                isSnappingY = true
                deltaY = py * -1
                snapPosition = newPosition.translate(deltaX, deltaY)
            }
        } else {
            isSnappingX = true
            deltaX = px * -1
            snapPosition = newPosition.translate(deltaX, deltaY)
        }
    }

    private fun clearSnapOffsets() {
        // Zeroing the step on snapped axes holds the point still there while the snap lasts.
        if (isSnappingY) {
            deltaY = 0.0
        }

        if (isSnappingX) {
            deltaX = 0.0
        }
    }

    private fun updateSnap(newPosition: Point2, drawingFloorPlan: DrawingFloorPlan) {
        clearSnapOffsets()

        // Only one branch runs per call, so after re-arming, a snap can start on the next move at
        // the earliest.
        if (shouldClearSnap(newPosition, drawingFloorPlan)) {
            beginUnSnap(newPosition)
        } else if (isBeyondUnSnap(newPosition)) {
            clearUnSnapPosition()
        } else if (canStartSnap(newPosition, drawingFloorPlan)) {
            applySnapPoints(newPosition, drawingFloorPlan)
        }
    }

    /**
     * Blocked while an unsnap is pending, once both axes are snapped, or while the pointer is
     * within strokeThin of where the drag began.
     */
    private fun canStartSnap(newPosition: Point2, drawingFloorPlan: DrawingFloorPlan) =
        unSnapPosition == null && !(isSnappingX && isSnappingY) && delegate.hasTarget(drawingFloorPlan) &&
                delegate.isLongEnough(drawingFloorPlan, touchConfig) && isPastThreshold(newPosition)

    private fun isPastThreshold(newPosition: Point2) = GeometryUtils.distanceBetween(newPosition, downPosition) >= touchConfig.strokeThin

    private fun clearUnSnapPosition() {
        unSnapPosition = null
    }

    private fun beginUnSnap(newPosition: Point2) {
        isSnappingY = false
        isSnappingX = false
        snapPosition = null
        unSnapPosition = newPosition
    }

    protected open fun applySnapPoints(newPosition: Point2, drawingFloorPlan: DrawingFloorPlan) {
        if (!delegate.hasTarget(drawingFloorPlan)) {
            return
        }

        delegate.getSnapPoints(drawingFloorPlan)?.let { points ->
            applySnap(newPosition, points.first)
            applySnap(newPosition, points.second)
        }
    }

    override fun applyPosition(newPosition: Point2, oldPosition: Point2, drawingFloorPlan: DrawingFloorPlan): DrawingFloorPlan {
        // Raw step first; updateSnap may then zero or replace it per axis.
        deltaX = newPosition.x - oldPosition.x
        deltaY = newPosition.y - oldPosition.y

        updateSnap(newPosition, drawingFloorPlan)

        // Hands this strategy, with its final deltas, to the floor plan and returns the result.
        return drawingFloorPlan.applyFunction(this)
    }
}
