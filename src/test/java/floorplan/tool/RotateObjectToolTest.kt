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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The object tutorial's rotate step ends only once the object has turned more than 15 degrees. */
class RotateObjectToolTest {

    private fun editorWithBench(): DrawingPlanEditorImpl {
        val corners = listOf(Point2(0.0, 0.0), Point2(4.0, 0.0), Point2(4.0, 4.0), Point2(0.0, 4.0))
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
        assertFalse(tool.onToolBarState(editor.drawingFloorPlan, "ROTATE_TOOLBAR"))

        assertTrue(editor.rotateBy(Math.toRadians(10.0)))
        assertTrue(tool.onToolBarState(editor.drawingFloorPlan, "ROTATE_TOOLBAR"))
    }
}
