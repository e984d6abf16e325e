/*
 * Declares the editing operations on a drawing floor plan: placing, resizing, rotating and
 * mirroring objects, changing wall lengths, applying heat options, and managing selection. It also
 * covers loading plans, taking snapshots, keeping one saved plan, and undo/redo history.
 */
package app.floorplan.editor

import app.drawing.DrawingFloorPlan
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.OperationListener
import app.drawing2.PlanObjectDefinition
import app.drawing2.UndoStack

interface DrawingPlanEditor {
    fun placeObject(planObjectType: PlanObjectDefinition, size: DrawingSize, completionCallback: OperationListener)
    var undoState: UndoStack
    fun savePlan()
    fun undo()
    fun redo()
    fun clear()
    fun mirror(mirrored: Boolean): Boolean
    val drawingFloorPlan: DrawingFloorPlan
    fun getSelectionSize(): DrawingSize?
    fun flipSelection()
    fun restoreSavedState()
    fun resizeSelected(size: DrawingSize): Boolean
    fun rotateSelection()
    fun canUndo(): Boolean
    /**
     * When undoable is true, the plan is also recorded as a history entry; otherwise it only
     * replaces the current plan.
     */
    fun applyFloorPlan(drawingFloorPlan: DrawingFloorPlan, undoable: Boolean)
    fun setWallLength(length: Double, keepAngles: Boolean): Boolean
    fun movePosition()
    fun applyHeatOptions(heatOptions: HeatOptions)
    fun canRedo(): Boolean
    fun pushCurrentState()
    fun stretchSelection(resizingWidth: Boolean): DrawingSize?
    fun getFloorPlanSnapshot(): FloorPlan?
    fun rotateBy(rotationDeltaRad: Double): Boolean
    fun loadFloorPlan(floorPlanWrapper: FloorPlanWrapper)
}
