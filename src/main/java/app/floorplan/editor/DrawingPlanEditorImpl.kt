/*
 * Keeps the current DrawingFloorPlan together with two lists of model FloorPlan snapshots used for
 * undo and redo. Each edit builds a new plan from the current one and passes it to applyFloorPlan.
 * That method replaces the current plan and, when the edit is undoable, pushes a converted
 * snapshot and empties the redo list. The newest undo entry stands for the shown plan, so undo
 * moves it to redo and reloads the entry below. loadFloorPlan resets both lists to the loaded
 * plan.
 */
package app.floorplan.editor

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingRules
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.Line
import app.drawing2.MeasurementSystem2
import app.drawing2.OperationListener
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectType2
import app.drawing2.UndoStack
import app.drawing3.add
import app.drawing3.clear
import app.drawing3.isNotEmpty
import app.drawing3.last
import app.drawing3.observable
import app.drawing3.optional
import app.drawing3.removeLast
import app.drawing3.size
import app.state.AtomicListMutator
import clearance.FloorPlanConverter

class DrawingPlanEditorImpl : DrawingPlanEditor {

    /**
     * Oldest entry comes first and the last entry stands for the shown plan; loadFloorPlan seeds
     * it with one entry.
     */
    private val undoStack = AtomicListMutator<FloorPlan>()
    /**
     * Holds entries taken off the undo list, newest last; any undoable apply empties it.
     */
    private val redoStack = AtomicListMutator<FloorPlan>()

    /**
     * Placement only happens when the rule is allowed, and it is recorded as undoable. Error code
     * 0 means addObject returned null. Under notAllowedMultipleObjects, a shower reports 1 and a
     * thermostat 2; other types and other rule results get no callback.
     */
    override fun placeObject(planObjectType: PlanObjectDefinition, size: DrawingSize, completionCallback: OperationListener) {
        when (drawingFloorPlan.selectUnitLabel(planObjectType)) {
            DrawingRules.allowed -> {
                val updatedPlan = drawingFloorPlan.addObject(planObjectType, size)
                if (updatedPlan != null) {
                    applyFloorPlan(updatedPlan, true)
                    completionCallback.onSuccess()
                } else {
                    completionCallback.onError(0)
                }
            }
            DrawingRules.notAllowedMultipleObjects -> {
                if (planObjectType.type == PlanObjectType2.SHOWER) {
                    completionCallback.onError(1)
                } else if (planObjectType.type == PlanObjectType2.THERMOSTAT) {
                    completionCallback.onError(2)
                }
            }
        }
    }

    /**
     * The setter clears both lists before refilling them, so the assigned history replaces the old
     * one instead of being appended to it.
     */
    override var undoState: UndoStack
        get() = UndoStack(undoStack.getItems(), redoStack.getItems())
        set(value) {
            undoStack.clear()
            redoStack.clear()
            undoStack.addAll(value.undo)
            redoStack.addAll(value.redo)
        }

    /**
     * Stores only the current plan; the history lists are not touched.
     */
    override fun savePlan() {
        savedState = drawingFloorPlan
    }

    override fun undo() {
        // The newest undo entry is the current plan, so one entry always stays.
        if (undoStack.size > 1) {
            // Plans are rebuilt with the current measurementSystem and deselected without being
            // recorded. For example, undo [A,B,C] becomes [A,B], redo gets C, and B is shown.
            undoStack.removeLast()?.let { redoStack.add(it) }
            undoStack.last()?.let {
                applyFloorPlan(FloorPlanConverter.toDrawingFloorPlan(it, measurementSystem), false)
                applyFloorPlan(drawingFloorPlan.deselectAll(), false)
            }
        }
    }

    override fun redo() {
        if (redoStack.isNotEmpty()) {
            // Mirrors undo: with undo [A,B] and redo [C], C moves back so undo is [A,B,C] and C is
            // shown.
            redoStack.removeLast()?.let { undoStack.add(it) }
            undoStack.last()?.let {
                applyFloorPlan(FloorPlanConverter.toDrawingFloorPlan(it, measurementSystem), false)
                applyFloorPlan(drawingFloorPlan.deselectAll(), false)
            }
        }
    }

    override fun clear() {
        applyFloorPlan(drawingFloorPlan.deselectAll(), false)
    }

    override fun mirror(mirrored: Boolean): Boolean {

        // Returns false with nothing changed when only walls exist or the mirrored plan is
        // invalid; a valid result is recorded as undoable.
        if (!drawingFloorPlan.hasNonWallObjects) return false

        val updatedPlan = drawingFloorPlan.mirrorObjects(mirrored)

        return when {
            updatedPlan.isValid -> {
                applyFloorPlan(updatedPlan, true)
                true
            }
            else -> false
        }
    }

    override var drawingFloorPlan: DrawingFloorPlan by observable(DrawingFloorPlan())

    /**
     * Stores the window-aligned plan without history, then returns the selected object's size, or
     * null when nothing is selected.
     */
    override fun getSelectionSize(): DrawingSize? =
        drawingFloorPlan.alignWindowsToWalls().apply { applyFloorPlan(this, false) }.selectedObject?.size

    override fun flipSelection() {
        // The recorded entry still holds the selection, while the plan shown afterwards has none.
        applyFloorPlan(drawingFloorPlan.removeUnselected(), true)
        applyFloorPlan(drawingFloorPlan.deselectAll(), false)
    }

    private var savedState: DrawingFloorPlan? by optional()
    /**
     * Restores the plan saved by savePlan once, then forgets it; does nothing if none is saved.
     * The undo list is unchanged, so its last entry may differ from the shown plan.
     */
    override fun restoreSavedState() {
        savedState?.let {
            drawingFloorPlan = it
            savedState = null
        }
    }

    override fun resizeSelected(size: DrawingSize): Boolean {

        // Rejected early when there are no non-wall objects or the size does not fit. A valid
        // resize is applied without history, and pushCurrentState can record it later.
        if (!drawingFloorPlan.hasNonWallObjects || !drawingFloorPlan.canFitSize(size)) return false

        val updatedPlan = drawingFloorPlan.resizeSelectedElement(size)

        return when {
            updatedPlan.isValid -> {
                applyFloorPlan(updatedPlan, false)
                true
            }
            else -> false
        }
    }

    override fun rotateSelection() {
        // Only the mirrored selection is recorded; selecting walls afterwards adds no history
        // entry.
        applyFloorPlan(drawingFloorPlan.mirrorSelectedElement(), true)
        applyFloorPlan(drawingFloorPlan.withSelectedWalls(), false)
    }

    /**
     * Greater than 1 because the bottom entry is the shown plan, matching the guard in undo.
     */
    override fun canUndo(): Boolean = undoStack.getItems().size > 1

    override fun applyFloorPlan(drawingFloorPlan: DrawingFloorPlan, undoable: Boolean) {
        if (undoable) {
            // A new undoable change makes the redo entries unreachable, so the redo list is
            // emptied.
            undoStack.add(FloorPlanConverter.toModelFloorPlan(drawingFloorPlan))
            redoStack.clear()
        }
        this.drawingFloorPlan = drawingFloorPlan
    }

    override fun setWallLength(length: Double, keepAngles: Boolean): Boolean {

        // The guard checks hasNonShowerObjects; a valid length change is applied without history.
        if (!drawingFloorPlan.hasNonShowerObjects) return false

        val updatedPlan = drawingFloorPlan.updateLength(length, keepAngles)

        return when {
            updatedPlan.isValid -> {
                applyFloorPlan(updatedPlan, false)
                true
            }
            else -> false
        }
    }

    override fun movePosition() {
        // The selected window is kept because the next two steps clear the selection; afterwards
        // the line from its previousPoint to nextPoint is selected again without history.
        val selectedWallBackup = drawingFloorPlan.selectedWindow
        applyFloorPlan(drawingFloorPlan.clearSelectionState(), true)
        applyFloorPlan(drawingFloorPlan.deselectAll(), false)

        selectedWallBackup?.let {
            applyFloorPlan(drawingFloorPlan.selectLine(Line(it.previousPoint, it.nextPoint)), false)
        }
    }

    override fun applyHeatOptions(heatOptions: HeatOptions) {
        when {
            // With fixed elements the heat options are applied; otherwise the walls are offset by
            // the clearance. Both results are undoable.
            drawingFloorPlan.hasFixedElements -> applyFloorPlan(
                drawingFloorPlan.applyHeatOptions(heatOptions),
                true
            )
            else -> applyFloorPlan(
                drawingFloorPlan.offsetWalls(heatOptions.clearance),
                true
            )
        }
    }

    override fun canRedo(): Boolean = redoStack.getItems().isNotEmpty()

    /**
     * Records the shown plan unchanged, which commits earlier non-undoable edits such as
     * resizeSelected or rotateBy.
     */
    override fun pushCurrentState() =
        applyFloorPlan(drawingFloorPlan, true)

    /**
     * Stores the stretched plan without history and returns the selected object's new size, or
     * null if nothing is selected.
     */
    override fun stretchSelection(resizingWidth: Boolean): DrawingSize? =
        drawingFloorPlan
            .resizeSelectedDimension(resizingWidth)
            .apply { applyFloorPlan(this, false) }.selectedObject?.size

    override fun getFloorPlanSnapshot(): FloorPlan? =
        if (drawingFloorPlan.hasNoRotationTargets()) null else FloorPlanConverter.toModelFloorPlan(drawingFloorPlan)

    /**
     * Passes the delta to scaleObjects. Returns false if only walls exist or the result is
     * invalid; a valid result is not recorded.
     */
    override fun rotateBy(rotationDeltaRad: Double): Boolean {

        if (!drawingFloorPlan.hasNonWallObjects) return false

        val updatedPlan = drawingFloorPlan.scaleObjects(rotationDeltaRad)

        return when {
            updatedPlan.isValid -> {
                applyFloorPlan(updatedPlan, false)
                true
            }
            else -> false
        }
    }

    override fun loadFloorPlan(floorPlanWrapper: FloorPlanWrapper) {
        // The measurement system is set first because the conversion on the next line uses it.
        // Afterwards the history holds only the loaded model plan, so canUndo is false.
        measurementSystem = floorPlanWrapper.measurementSystem
        val previousFloorPlan = drawingFloorPlan
        drawingFloorPlan = FloorPlanConverter.toDrawingFloorPlan(floorPlanWrapper.floorPlan, measurementSystem)
        restoreSelection(previousFloorPlan)
        undoStack.clear()
        redoStack.clear()
        undoStack.add(floorPlanWrapper.floorPlan)
    }

    /**
     * Carries over the previously selected wall by assigning directly, which bypasses
     * applyFloorPlan and adds nothing to history.
     */
    private fun restoreSelection(previousFloorPlan: DrawingFloorPlan) {
        previousFloorPlan.selectedWall
            ?.let { drawingFloorPlan = drawingFloorPlan.withSelectedElement(it) }
    }

    /**
     * Starts as the metric system; loadFloorPlan sets it, and undo and redo use it when
     * converting.
     */
    private var measurementSystem: String by observable(MeasurementSystem2.getMetricSystem())
}
