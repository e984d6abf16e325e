/*
 * Checks that BisectionMoveStrategy stops a dragged object at the wall. A 400 by 400 room holds a
 * 100 by 50 bench centred on (200, 200), and the move is driven toward (1200, 200), far past the
 * right wall. The test expects the bench's right edge to end within the last unit before x = 400,
 * its top edge unchanged, and the plan still valid.
 */
package app.drawing.move

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.FloorPlanElementTypes
import app.drawing2.PlanObjectType2
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import clearance.FloorPlanConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BisectionMoveStrategyTest {

    /**
     * Lists a rectangle's corners in order around it from (x, y), ready for buildSegments.
     */
    private fun rect(x: Double, y: Double, w: Double, h: Double) =
        listOf(DrawingPoint(x, y), DrawingPoint(x + w, y), DrawingPoint(x + w, y + h), DrawingPoint(x, y + h))

    @Test
    fun draggedObjectStopsAtTheWall() {
        val walls = DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(rect(0.0, 0.0, 400.0, 400.0), 0.0))
        val bench = DrawingFloorPlanElement(
            FloorPlanElementTypes.ofObjectType(PlanObjectType2.BENCH),
            FloorPlanConverter.buildSegments(rect(150.0, 175.0, 100.0, 50.0), 0.0)
        ).withDefaultSide()
        val plan = DrawingFloorPlan(walls, listOf(bench))
        assertTrue(plan.isValid)

        // (200, 200) is the bench's centre, and (1200, 200) lies 1000 units to its right, well
        // beyond the wall at x = 400.
        val result = BisectionMoveStrategy().computeMove(Point2(1200.0, 200.0), Point2(200.0, 200.0), plan)

        val moved = result.updatedDrawingFloorPlan.objects[0].points
        val right = GeometryUtils.maxX(moved)
        // The bench slides right until it meets the wall at x = 400, within the one-unit search step.
        assertTrue("right edge $right", right <= 400.0 && right > 398.0)
        // A purely horizontal move must leave the top edge at y = 175.
        assertEquals(175.0, GeometryUtils.minY(moved), 1e-9)
        assertTrue(result.updatedDrawingFloorPlan.isValid)
    }
}
