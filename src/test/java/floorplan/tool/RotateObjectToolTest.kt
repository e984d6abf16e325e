/*
 * Runs two tutorial checks. The first places a bench in a 4 by 4 walled room. It checks that the
 * rotate tool's state asks for the OBJECT_ROTATE step with the rotate toolbar as its only hole,
 * and that the toolbar reports completion only after the total turn passes 15 degrees. The second
 * runs the tutorial presenter over a proxy PlanController whose plan stream the test controls,
 * with timers it fires by hand, and checks that resizing the room keeps the SELECT_WALL step.
 */
package floorplan.tool

import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanElementTypes
import app.drawing2.FloorPlanSegment
import app.drawing2.FloorPlanWrapper
import app.drawing2.MeasurementSystem2
import app.drawing2.OperationListener
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectType2
import app.drawing2.Point2
import app.drawing3.ScaledDimensions
import app.floorplan.editor.DrawingPlanEditorImpl
import app.cancel.CancelScope
import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.rx.SubjectFactory
import app.rx.subscribeWith
import clearance.FloorPlanConverter
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import floorplan.drawing.PlanController
import renderer.VibrationService
import tutorial.TutorialPresenter
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The object tutorial's rotate step ends only once the object has turned more than 15 degrees. */
class RotateObjectToolTest {

    private fun editorWithBench(): DrawingPlanEditorImpl {
        val corners = listOf(Point2(0.0, 0.0), Point2(4.0, 0.0), Point2(4.0, 4.0), Point2(0.0, 4.0))
        // Each corner is joined to the next one, and (it + 1) % 4 wraps the last corner back to
        // the first, closing the wall loop.
        val segments = corners.indices.map { FloorPlanSegment(corners[it], corners[(it + 1) % 4], 0.0) }
        val editor = DrawingPlanEditorImpl()
        editor.loadFloorPlan(FloorPlanWrapper(FloorPlan(FloorPlanElement(FloorPlanElementTypes.wall(), segments)), MeasurementSystem2.getMetricSystem()))
        editor.placeObject(PlanObjectDefinition(PlanObjectType2.BENCH, PlanIcon.values().first(), "BENCH"), DrawingSize(1.0, 0.5),
            object : OperationListener {
                override fun onSuccess() {}
                override fun onError(errorCode: Int) {}
            })
        return editor
    }

    @Test
    fun theStepEndsAfterMoreThanFifteenDegrees() {
        val editor = editorWithBench()
        val tool = RotateObjectTool(ScaledDimensions(1f))
        val state = tool.createState(editor.drawingFloorPlan)
        assertEquals("OBJECT_ROTATE", state.tutorialStep)
        assertEquals(listOf("ROTATE_TOOLBAR"), state.customHoles)

        assertTrue(editor.rotateBy(Math.toRadians(10.0)))
        // After one 10 degree turn the total is 10, not above 15, so the toolbar state does not
        // end the step.
        assertFalse(tool.onToolBarState(editor.drawingFloorPlan, "ROTATE_TOOLBAR"))

        assertTrue(editor.rotateBy(Math.toRadians(10.0)))
        // A second 10 degree turn brings the total to 20, above 15, so the step now ends.
        assertTrue(tool.onToolBarState(editor.drawingFloorPlan, "ROTATE_TOOLBAR"))
    }

    /** A plan edit that isn't the step's action leaves the plan tutorial on that step. */
    @OptIn(ExperimentalTime::class)
    @Test
    fun aPlanEditDuringTheSelectWallStepKeepsThatStep() {
        fun room(width: Double) = DrawingFloorPlan(DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(
            listOf(DrawingPoint(0.0, 0.0), DrawingPoint(width, 0.0), DrawingPoint(width, 300.0), DrawingPoint(0.0, 300.0)), 0.0)))
        val plans = SubjectFactory.behaviorSubject(room(400.0))
        // A dynamic proxy answers every PlanController call. The plan stream returns the test's
        // subject and the size stream a subject with no value. Methods returning boolean or int
        // give false and 0, and everything else gives null.
        val controller = java.lang.reflect.Proxy.newProxyInstance(PlanController::class.java.classLoader, arrayOf(PlanController::class.java)) { _, method, _ ->
            when {
                method.name == "getItemsStream" -> plans
                method.name == "getSizeStream" -> SubjectFactory.behaviorSubject<DrawingSize>()
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as PlanController
        val timers = mutableListOf<() -> Unit>()
        // Timers created by the presenter never run on their own; their blocks are queued in
        // timers so the test decides when each one fires.
        val tutorial = TutorialPresenter(ScaledDimensions(1f), object : VibrationService { override fun vibrate() {} }, object : TimerFactory {
            override fun single(delay: Duration, block: () -> Unit): Timer {
                timers.add(block)
                return object : Timer { override fun cancel() {} }
            }
        }, "MOBILE")
        var step = ""
        tutorial.state.subscribeWith(CancelScope()) { step = it.tutorialStep }
        tutorial.start(controller, false)
        // Runs the first queued timer block by hand; after it, the reported step is expected to be
        // SELECT_WALL.
        timers.removeAt(0)()
        assertEquals("SELECT_WALL", step)

        // The room is made wider without selecting its top wall.
        plans.value = room(500.0)
        assertEquals("SELECT_WALL", step)
    }
}
