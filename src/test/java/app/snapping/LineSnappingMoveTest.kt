/*
 * Drags the third corner of a four-corner wall outline with LineSnappingMove and checks where it
 * lands. planWithCornerAt builds the outline with that corner selected; a drag near the line
 * through the neighbouring corner puts it on that line, while the other drag ends exactly at the
 * drag point.
 */
package app.snapping

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.FloorPlanElementTypes
import app.drawing2.PlanElementKind
import app.drawing2.Point2
import app.drawing3.ScaledDimensions
import clearance.FloorPlanConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class LineSnappingMoveTest {

    // Metres per canvas unit: snapping tolerance 0.2 m, threshold 0.05 m.
    private val dimensions = ScaledDimensions(0.01f)

    /**
     * Points run (0,0), (4,0), corner, (0,4), so the dragged corner is index 2, the index both
     * tests read back after the move.
     */
    private fun planWithCornerAt(corner: Point2): DrawingFloorPlan {
        val points = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(4.0, 0.0), DrawingPoint(corner), DrawingPoint(0.0, 4.0))
        val walls = DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(points, 0.0))
        // The corner is selected as a wall point before the move is computed.
        return DrawingFloorPlan(walls).selectPoint(DrawingPoint(corner), PlanElementKind.WALL)
    }

    @Test
    fun draggedCornerSnapsToItsNeighboursLine() {
        // Dragged to x = 4.2, which lies 0.2 from the line x = 4 through (4,0); the corner ends at
        // (4,4).
        val plan = planWithCornerAt(Point2(4.1, 4.0))
        val move = LineSnappingMove(Point2(4.1, 4.0), dimensions)

        val result = move.computeMove(Point2(4.2, 4.0), Point2(4.1, 4.0), plan)

        // The corner lines up with the corner before it (x = 4) instead of following the finger.
        val moved = result.updatedDrawingFloorPlan.walls.points[2]
        assertEquals(4.0, moved.x, 1e-9)
        assertEquals(4.0, moved.y, 1e-9)
    }

    @Test
    fun cornerFarFromAlignmentFollowsTheDrag() {
        val plan = planWithCornerAt(Point2(4.5, 4.0))
        val move = LineSnappingMove(Point2(4.5, 4.0), dimensions)

        val result = move.computeMove(Point2(4.6, 4.1), Point2(4.5, 4.0), plan)

        val moved = result.updatedDrawingFloorPlan.walls.points[2]
        // The result equals the drag point (4.6, 4.1) exactly, so no snapping was applied.
        assertEquals(4.6, moved.x, 1e-9)
        assertEquals(4.1, moved.y, 1e-9)
    }
}
