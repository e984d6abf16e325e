/*
 * Supplies door snapping from the floor plan's selected door. Snapping needs the previous,
 * selected and next segments each at least hairline long, and is off when no door is selected.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingPoint
import app.drawing3.ScaledDimensions

class ShapeSnapDelegate() : SnapDelegate {
    override fun isLongEnough(drawingFloorPlan: DrawingFloorPlan, touchConfig: ScaledDimensions): Boolean {
        return drawingFloorPlan.selectedDoor?.let {
            it.previousSegment.toLine().length >= touchConfig.hairline &&
                    it.segment.toLine().length >= touchConfig.hairline &&
                    it.nextSegment.toLine().length >= touchConfig.hairline
        } ?: false
    }

    override fun hasTarget(drawingFloorPlan: DrawingFloorPlan) = drawingFloorPlan.selectedDoor != null

    override fun getSnapPoints(drawingFloorPlan: DrawingFloorPlan): Pair<SnappingPoint, SnappingPoint>? {
        val selectedDoor = drawingFloorPlan.selectedDoor ?: return null

        // Both slope lines lie along the selected segment: its start is compared with the previous
        // segment's start, and its midpoint with the next segment's midpoint.
        return Pair(SnappingPoint(selectedDoor.segment.from, selectedDoor.previousSegment.from, selectedDoor.segment.from, DrawingPoint(selectedDoor.segment.toLine().midpoint)),
            SnappingPoint(DrawingPoint(selectedDoor.segment.toLine().midpoint), DrawingPoint(selectedDoor.nextSegment.toLine().midpoint), DrawingPoint(selectedDoor.segment.toLine().midpoint), selectedDoor.segment.from))
    }
}
