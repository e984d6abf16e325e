/*
 * Extends SnappingMove's axis snapping to lines at any slope. For each SnappingPoint, the
 * comparison point is rotated about the snapped point so the slope line becomes vertical. Offsets
 * within tolerance are cancelled in that frame, and the correction is rotated back. The subclass's
 * applyDeltas then combines the two corrections into deltaX and deltaY.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions
import kotlin.math.PI
import kotlin.math.abs

abstract class AngledSnappingMove(
    downPosition: Point2, touchConfig: ScaledDimensions, snappingMoveFunctionDelegate: SnapDelegate
) : SnappingMove(downPosition, touchConfig, snappingMoveFunctionDelegate) {

    companion object {
        // rotation that turns the reference line vertical
        private fun computeAngle(referenceLine: Line): Double {
            val angle = GeometryUtils.angleWithHorizontal(referenceLine)
            // E.g. a line at PI/4 gives PI/4, and one at -PI/6 gives -(-PI/6 + PI/2) = -PI/3.
            return if (angle < 0) -1 * (angle + PI / 2) else PI / 2 - angle
        }
    }

    private fun computeSnapDelta(snappingPoint: SnappingPoint): Point2? {
        var snappingDeltas: Point2? = null

        val referenceLine = Line(snappingPoint.slopeLineFrom, snappingPoint.slopeLineTo)

        val angle = computeAngle(referenceLine)
        val rotatedPoint = GeometryUtils.rotateAround(snappingPoint.comparisonPoint, snappingPoint.point, angle)
        // px and py are the offsets in the rotated frame, so px runs across the slope line and py
        // along it.
        val px = snappingPoint.point.x - rotatedPoint.x
        val py = snappingPoint.point.y - rotatedPoint.y

        if (px == 0.0 || !(abs(px) < tolerance)) {
            // nothing to do
        } else {
            snappingDeltas = snappingPoint.point.translate(px * -1, 0.0)
        }

        if (py == 0.0 || !(abs(py) < tolerance)) {
            // nothing to do
        } else {
            snappingDeltas = snappingDeltas?.translate(0.0, py * -1) ?: snappingPoint.point.translate(0.0, py * -1)
        }

        if (snappingDeltas != null) {
            // Rotating back by -angle and subtracting the point gives the correction in drawing
            // coordinates; null means neither offset was nonzero and within tolerance.
            val deltaSnap = GeometryUtils.rotateAround(snappingDeltas, snappingPoint.point, -angle)
            val snapX = deltaSnap.x - snappingPoint.point.x
            val snapY = deltaSnap.y - snappingPoint.point.y

            return Point2(snapX, snapY)
        }

        return null
    }

    /**
     * Once applyDeltas succeeds, the snap correction replaces the drag step in deltaX and deltaY.
     * Both axes are marked snapped, so no new snap starts until an unsnap.
     */
    override fun applySnapPoints(newPosition: Point2, drawingFloorPlan: DrawingFloorPlan) {
        if (!delegate.hasTarget(drawingFloorPlan)) {
            return
        }

        val snapResult: Pair<Point2?, Point2?>? = delegate.getSnapPoints(drawingFloorPlan)?.let { points ->
            Pair(computeSnapDelta(points.first), computeSnapDelta(points.second))
        }

        snapResult?.let { result ->
            if (!applyDeltas(result.first, result.second)) {
                return
            }

            isSnappingX = true
            isSnappingY = true
            snapPosition = newPosition.translate(deltaX, deltaY)
        }
    }

    protected abstract fun applyDeltas(firstDelta: Point2?, secondDelta: Point2?) : Boolean
}
