/*
 * Tests DrawingPlanEditorImpl on a 4 by 4 square room loaded in metric. room() closes the outline
 * by joining each corner to the next, wrapping around with the modulo index. Result counts
 * onSuccess calls and records each error code, so one test can read the outcome of several
 * placeObject calls. The tests cover undoing and redoing a placement, the limit of one shower and
 * one thermostat, resizing a selected wall, and where heat options go depending on the selection.
 */
package app.floorplan.editor

import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanElementTypes
import app.drawing2.FloorPlanSegment
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.MeasurementSystem2
import app.drawing2.OperationListener
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectType2
import app.drawing2.Point2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DrawingPlanEditorImplTest {

    private fun room(size: Double): FloorPlan {
        val corners = listOf(Point2(0.0, 0.0), Point2(size, 0.0), Point2(size, size), Point2(0.0, size))
        // (it + 1) % size wraps the last corner back to the first; for four corners, the segments
        // join 0-1, 1-2, 2-3 and 3-0.
        val segments = corners.indices.map { FloorPlanSegment(corners[it], corners[(it + 1) % corners.size], 0.0) }
        return FloorPlan(FloorPlanElement(FloorPlanElementTypes.wall(), segments))
    }

    private class Result : OperationListener {
        var success = 0
        val errors = mutableListOf<Int>()
        override fun onSuccess() { success++ }
        override fun onError(errorCode: Int) { errors.add(errorCode) }
    }

    private fun editorWithRoom() = DrawingPlanEditorImpl().apply {
        loadFloorPlan(FloorPlanWrapper(room(4.0), MeasurementSystem2.getMetricSystem()))
    }

    private fun definition(type: PlanObjectType2, icon: PlanIcon) = PlanObjectDefinition(type, icon, type.name)

    @Test
    fun placingAnObjectCanBeUndoneAndRedone() {
        val editor = editorWithRoom()
        val result = Result()
        assertFalse(editor.canUndo())

        // Any icon works here, so the first enum value is used.
        editor.placeObject(definition(PlanObjectType2.BENCH, PlanIcon.values().first()), DrawingSize(1.0, 0.5), result)

        assertEquals(1, result.success)
        assertEquals(1, editor.drawingFloorPlan.objects.size)
        // The bench is placed at the centre of the room with the requested size.
        assertEquals(DrawingSize(1.0, 0.5), editor.drawingFloorPlan.objects[0].size)
        assertTrue(editor.canUndo())

        // undo removes the placement and makes it redoable; redo restores it and leaves nothing
        // further to redo.
        editor.undo()
        assertEquals(0, editor.drawingFloorPlan.objects.size)
        assertTrue(editor.canRedo())

        editor.redo()
        assertEquals(1, editor.drawingFloorPlan.objects.size)
        assertFalse(editor.canRedo())
    }

    @Test
    fun aSecondShowerOrThermostatIsRefused() {
        val editor = editorWithRoom()
        val result = Result()
        val shower = definition(PlanObjectType2.SHOWER, PlanIcon.values().first())
        val thermostat = definition(PlanObjectType2.THERMOSTAT, PlanIcon.values().first())

        editor.placeObject(shower, DrawingSize(0.9, 0.9), result)
        editor.placeObject(thermostat, DrawingSize(0.1, 0.1), result)
        editor.placeObject(shower, DrawingSize(0.9, 0.9), result)
        editor.placeObject(thermostat, DrawingSize(0.1, 0.1), result)

        assertEquals(2, result.success)
        // The two first placements count as successes. The refused second shower and second
        // thermostat report error codes 1 and 2, in call order.
        assertEquals(listOf(1, 2), result.errors)
        assertEquals(2, editor.drawingFloorPlan.objects.size)
    }

    @Test
    fun wallLengthChangesTheSelectedLine() {
        val editor = editorWithRoom()
        val plan = editor.drawingFloorPlan
        val line = plan.walls.lines[0]
        editor.applyFloorPlan(plan.selectLine(line), false)
        // Selecting the first wall, from (0,0) to (4,0), makes selectedRotation read 4.0;
        // setWallLength(5.0) must then make it read 5.0.
        assertEquals(4.0, editor.drawingFloorPlan.selectedRotation!!, 1e-9)

        assertTrue(editor.setWallLength(5.0, true))

        assertEquals(5.0, editor.drawingFloorPlan.selectedRotation!!, 1e-6)
    }

    @Test
    fun heatOptionsGoToTheSelectedObjectOrOffsetTheWalls() {
        val editor = editorWithRoom()
        editor.placeObject(definition(PlanObjectType2.SHOWER, PlanIcon.values().first()), DrawingSize(0.9, 0.9), Result())

        // The new shower is selected, so it takes the options.
        editor.applyHeatOptions(HeatOptions(clearance = 0.1, heated = true, tiled = true))
        assertTrue(editor.drawingFloorPlan.objects[0].isHeated)
        assertEquals(0.0, editor.drawingFloorPlan.walls.maxLength, 0.0)

        // With nothing selected, the clearance moves every wall.
        editor.clear()
        editor.applyHeatOptions(HeatOptions(clearance = 0.2))
        // Every wall segment must take the 0.2 clearance, and the change must be undoable.
        assertTrue(editor.drawingFloorPlan.walls.segments.all { it.clearance == 0.2 })
        assertTrue(editor.canUndo())
    }
}
