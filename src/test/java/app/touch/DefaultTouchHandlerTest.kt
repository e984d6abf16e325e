/*
 * Loads a 4 by 3 rectangle of walls into a DrawingPlanEditorImpl and drives DefaultTouchHandler
 * with down/up pairs, applying each result back to the editor. FloorPlanStateCalculator then
 * reports what is selected and which actions are allowed. One test follows a tapped wall through
 * adding and deleting a point; the other checks that a tap away from every wall clears the
 * selection.
 */
package app.touch

import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanElementTypes
import app.drawing2.FloorPlanSegment
import app.drawing2.FloorPlanWrapper
import app.drawing2.MeasurementSystem2
import app.drawing2.Point2
import app.drawing3.ScaledDimensions
import app.floorplan.editor.DrawingPlanEditorImpl
import app.floorplan.state.FloorPlanStateCalculator
import app.floorplan.state.SelectionState
import app.touch.event.TouchAction
import app.touch.event.TouchEvent
import app.touch.event.TouchEventNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultTouchHandlerTest {

    private val editor = DrawingPlanEditorImpl().apply {
        val corners = listOf(Point2(0.0, 0.0), Point2(4.0, 0.0), Point2(4.0, 3.0), Point2(0.0, 3.0))
        // The modulo closes the loop: the last corner (0,3) joins back to (0,0), giving four walls
        // from four corners.
        val segments = corners.indices.map { FloorPlanSegment(corners[it], corners[(it + 1) % 4], 0.0) }
        loadFloorPlan(FloorPlanWrapper(FloorPlan(FloorPlanElement(FloorPlanElementTypes.wall(), segments)), MeasurementSystem2.getMetricSystem()))
    }
    private val handler = DefaultTouchHandler(ScaledDimensions(0.01f))
    private val behavior = DefaultTouchBehavior()

    /**
     * Only the up event's result is applied, so the editor's plan changes once per tap; both
     * events read the plan as it stood before the tap.
     */
    private fun tap(x: Double, y: Double) {
        handler.handleTouchEvent(TouchEvent(TouchEventNames.down(), Point2(x, y)), editor.drawingFloorPlan, behavior)
        val result = handler.handleTouchEvent(TouchEvent(TouchEventNames.up(), Point2(x, y)), editor.drawingFloorPlan, behavior)
        editor.applyFloorPlan(result.drawingFloorPlan, false)
    }

    @Test
    fun tappingAWallSelectsItsLineAndAddingAndDeletingAPointFollowTheSelection() {
        val result = handler.run {
            // (2.0, 0.05) lies midway along the bottom wall from (0,0) to (4,0), 0.05 above it.
            handleTouchEvent(TouchEvent(TouchEventNames.down(), Point2(2.0, 0.05)), editor.drawingFloorPlan, behavior)
            handleTouchEvent(TouchEvent(TouchEventNames.up(), Point2(2.0, 0.05)), editor.drawingFloorPlan, behavior)
        }
        assertEquals(TouchAction.selectWallLine(), result.touchType)
        // Without applying the result the editor would keep its old plan and the state calculator
        // would see no selection.
        editor.applyFloorPlan(result.drawingFloorPlan, false)

        val lineState = FloorPlanStateCalculator().stateFor(editor, behavior)
        assertEquals(SelectionState.LINE, lineState.currentSelection.selectionState)
        assertTrue(lineState.actionsAllowed.addPoint && lineState.actionsAllowed.lineResize)

        // Adding a point splits the selected wall at its middle and selects the new point.
        editor.rotateSelection()
        // The four corners plus the new point make 5.
        assertEquals(5, editor.drawingFloorPlan.walls.points.size)
        val pointState = FloorPlanStateCalculator().stateFor(editor, behavior)
        assertEquals(SelectionState.POINT, pointState.currentSelection.selectionState)
        assertTrue(pointState.actionsAllowed.deletePoint)

        // movePosition removes the selected new point, bringing the count back from 5 to 4.
        editor.movePosition()
        assertEquals(4, editor.drawingFloorPlan.walls.points.size)
    }

    @Test
    fun tappingOutsideEverythingDeselects() {
        // The first tap selects the bottom wall; the second, at the rectangle's middle, is 1.5
        // from the top and bottom walls and 2.0 from the sides.
        tap(2.0, 0.05)
        tap(2.0, 1.5)
        assertEquals(SelectionState.NOTHING, FloorPlanStateCalculator().stateFor(editor, behavior).currentSelection.selectionState)
    }
}
