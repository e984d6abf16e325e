/*
 * Checks that CanvasControllerImpl fits a 4 by 2 rectangular room into an 800 by 600 canvas and
 * then moves it with a pan. The controller is given a CanvasTransformer that the test keeps. The
 * test reads each result by transforming the plan's wall points through it and taking their
 * centroid.
 */
package app.canvas

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.FloorPlanElementTypes
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import clearance.FloorPlanConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Fitting the plan into the canvas, and panning it, as the editor's canvas does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CanvasControllerImplTest {

    private fun room(width: Double, height: Double): DrawingFloorPlan {
        // The corners go round the rectangle in order from the origin, so the walls enclose a
        // width by height room.
        val points = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(width, 0.0), DrawingPoint(width, height), DrawingPoint(0.0, height))
        return DrawingFloorPlan(DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(points, 0.0)))
    }

    @Test
    fun thePlanIsCentredInTheCanvasAndFollowsAPan() {
        val transformer = CanvasTransformer()
        val controller = CanvasControllerImpl(transformer)
        val plan = room(4.0, 2.0)
        val canvas = DrawingRect(Point2(0.0, 0.0), DrawingSize(800.0, 600.0))

        // There is no scale before the first visible rect is set.
        assertFalse(controller.hasScale())
        controller.updateVisibleRect(canvas, plan)
        assertTrue(controller.hasScale())

        val corners = transformer.transformPoints(plan.walls.points)
        val centre = GeometryUtils.centroid(corners)!!
        // The centroid should land on the canvas centre, (800 / 2, 600 / 2) = (400, 300), within
        // 1.0.
        assertEquals(400.0, centre.x, 1.0)
        assertEquals(300.0, centre.y, 1.0)
        // the whole plan is inside the canvas
        corners.forEach {
            assertTrue(it.x in 0.0..800.0)
            assertTrue(it.y in 0.0..600.0)
        }

        // A pan of 30 and -20 should move the centroid from (400, 300) to (430, 280).
        controller.onTouchEvent(TouchEventResult(TouchAction.pan(), plan, 30.0, -20.0))
        val panned = GeometryUtils.centroid(transformer.transformPoints(plan.walls.points))!!
        assertEquals(430.0, panned.x, 1.0)
        assertEquals(280.0, panned.y, 1.0)
    }
}
