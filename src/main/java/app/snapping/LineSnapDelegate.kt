/*
 * Supplies corner snapping for a wall. The target and length checks read the floor plan's selected
 * window and need both of its edges at least hairline long. The snap points come from the selected
 * wall's selected corner and its neighbouring corners.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions

class LineSnapDelegate() : SnapDelegate {

    override fun isLongEnough(drawingFloorPlan: DrawingFloorPlan, touchConfig: ScaledDimensions): Boolean {
        val target = drawingFloorPlan.selectedWindow ?: return false
        return GeometryUtils.distanceBetween(target.previousPoint, target.point) >= touchConfig.hairline &&
                GeometryUtils.distanceBetween(target.nextPoint, target.point) >= touchConfig.hairline
    }

    override fun hasTarget(drawingFloorPlan: DrawingFloorPlan) = drawingFloorPlan.selectedWindow != null

    override fun getSnapPoints(drawingFloorPlan: DrawingFloorPlan): Pair<SnappingPoint, SnappingPoint>? {
        val selectedWall = drawingFloorPlan.selectedWall ?: return null
        val corner = selectedWall.selectedPointInfo() ?: return null

        val points = selectedWall.points
        val point = corner.point
        val previousCorner = corner.previousPoint
        val nextCorner = corner.nextPoint
        val cornerIndex = corner.pointIndex

        // Each pair entry compares the corner with one neighbouring corner; its slope line runs
        // from that neighbour to the point GeometryUtils picks one step further out, which only
        // the angled moves use.
        val previousPoint = GeometryUtils.previousCircular(points, cornerIndex - 1)
        val nextPoint = GeometryUtils.nextCircular(points, cornerIndex + 1)

        return Pair(SnappingPoint(point, previousCorner, previousCorner, previousPoint),
            SnappingPoint(point, nextCorner, nextCorner, nextPoint))
    }
}
