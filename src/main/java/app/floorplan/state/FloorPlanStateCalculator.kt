/*
 * Derives the editor's UI state from the plan editor and the touch behaviour. stateFor reads the
 * plan's selected element once and classifies its selection into a SelectionState. It then hands
 * that same state to both builders, so the selection half and the actions half agree. Allowed
 * actions combine that state with plan attributes, undo/redo availability and the drag setting.
 */
package app.floorplan.state

import app.drawing.DrawingElement
import app.drawing.DrawingFloorPlan
import app.drawing.Selection
import app.drawing2.FloorPlanElementTypes
import app.drawing2.HeatOptions
import app.floorplan.editor.DrawingPlanEditor
import app.touch.TouchBehavior

class FloorPlanStateCalculator : FloorPlanStateSource {

    /**
     * Nothing is selected, the element is a wall with default heat options, the element id is 0,
     * and every action is disallowed.
     */
    override fun defaultState(): FloorPlanState {
        return FloorPlanState(
            CurrentSelection(SelectionState.NOTHING, HeatOptionsState(FloorPlanElementTypes.wall(), HeatOptions()), 0),
            ActionsAllowed()
        )
    }

    override fun stateFor(
        drawingDataManager: DrawingPlanEditor,
        touchEventBehavior: TouchBehavior
    ): FloorPlanState {
        val drawingSelection = drawingDataManager.drawingFloorPlan.selectedOrder
        // This is computed once, so both builders see the same classification.
        val selectionState = drawingSelection.selection.selectionStateOf()
        return FloorPlanState(
            buildCurrentSelection(selectionState, drawingSelection),
            buildActionsAllowed(selectionState, drawingSelection, drawingDataManager, touchEventBehavior)
        )
    }

    private fun DrawingElement.heatOptionStateOf() =
        HeatOptionsState(
            floorPlanElementType = this.state,
            heatOptions = this.plan
        )

    /**
     * Checks run from most to least specific. A selection that passes several tests reports OBJECT
     * before LINE and LINE before POINT.
     */
    private fun Selection.selectionStateOf() =
        when {
            hasSelectedSegment() -> SelectionState.OBJECT
            hasAnySegmentSelected() -> SelectionState.LINE
            hasAnyPointSelected() -> SelectionState.POINT
            else -> SelectionState.NOTHING
        }

    private fun buildCurrentSelection(selectionState: SelectionState, drawingSelection: DrawingElement) =
        CurrentSelection(
            selectionState = selectionState,
            heatOptionState = drawingSelection.heatOptionStateOf(),
            selectedElementId = drawingSelection.elementId
        )

    private fun buildActionsAllowed(
        selectionState: SelectionState,
        drawingSelection: DrawingElement,
        drawingDataManager: DrawingPlanEditor,
        touchEventBehavior: TouchBehavior
    ): ActionsAllowed {
        val drawingFloorPlan = drawingDataManager.drawingFloorPlan
        // Arguments map to ActionsAllowed by position. For example, a selected line enables
        // addPoint and an empty selection enables addObject.
        return ActionsAllowed(
            isLine(selectionState),
            isPointOnFloorPlan(selectionState, drawingFloorPlan),
            isNothing(selectionState),
            isObject(selectionState),
            canEditSelection(selectionState, drawingSelection, drawingFloorPlan),
            drawingDataManager.canUndo(),
            drawingDataManager.canRedo(),
            drawingSelection.hasMatchingPlan(drawingFloorPlan.planAttributes.floorPlanType),
            drawingSelection.hasPlan(drawingFloorPlan.planAttributes.floorPlanType),
            drawingSelection.selection.hasAnySegmentSelected(),
            drawingSelection.hasAllowedPlan(drawingFloorPlan.planAttributes.floorPlanType),
            touchEventBehavior.isDragEnabled,
        )
    }

    // Heat options are editable only on heated plans, never for a selected point,
    // and for non-wall elements only when they are not restricted.
    private fun canEditSelection(
        selectionState: SelectionState,
        drawingSelection: DrawingElement,
        drawingFloorPlan: DrawingFloorPlan
    ): Boolean {
        // A non-heatable plan never allows heat editing, whatever is selected.
        if (!drawingFloorPlan.planAttributes.isHeatable) {
            return false
        }
        val isPointSelected = selectionState == SelectionState.POINT
        // === compares references, so this is true only when the element holds the very instance
        // that wall() returns.
        val isWallType = drawingSelection.state === FloorPlanElementTypes.wall()
        val isRestricted = drawingSelection.hasPlanType(drawingFloorPlan.planAttributes.floorPlanType)
        // Example: on a heatable plan with a line selected, a non-wall element whose hasPlanType
        // is true gives false. The same selection on a wall gives true.
        return !isPointSelected && (isWallType || !isRestricted)
    }

    /**
     * Deleting a point also needs the plan itself to be adjustable.
     */
    private fun isPointOnFloorPlan(selectionState: SelectionState, drawingFloorPlan: DrawingFloorPlan) =
        selectionState == SelectionState.POINT && drawingFloorPlan.isAdjustable

    private fun isNothing(selectionState: SelectionState) = selectionState == SelectionState.NOTHING

    private fun isLine(selectionState: SelectionState) = selectionState == SelectionState.LINE

    private fun isObject(selectionState: SelectionState) = selectionState == SelectionState.OBJECT
}
