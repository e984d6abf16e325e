/*
 * Abstracts what SnappingMove snaps: whether a target exists, whether it is long enough, and which
 * two points to compare.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions

interface SnapDelegate {
    fun isLongEnough(drawingFloorPlan: DrawingFloorPlan, touchConfig: ScaledDimensions) : Boolean
    fun hasTarget(drawingFloorPlan: DrawingFloorPlan) : Boolean
    fun getSnapPoints(drawingFloorPlan: DrawingFloorPlan) : Pair<SnappingPoint, SnappingPoint>?
}
