/*
 * A tutorial step that teaches undo. It highlights small wall boxes with button hole index 3,
 * activates by asking the controller to delete, and completes once the plan no longer reports
 * fixed elements. Touches never complete it.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState
import tutorial.TutorialStepHandler

class UndoTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig),
        TutorialStepHandler {
    override val holes: List<TutorialHint>
        get() = listOf()

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
                "UNDO",
                wallBoxes(drawingFloorPlan, BoxSize.SMALL),
                buttonHoleIndices = listOf(3)
        )
    }

    /**
     * The delete on activation gives the user something to undo.
     */
    override fun activate(rendererDataManager: PlanController) {
        rendererDataManager.delete()
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        // Passes as soon as hasFixedElements is false, whatever the toolbar state string says.
        return !drawingFloorPlan.hasFixedElements
    }

    /**
     * Half the 1000 ms that several other steps use.
     */
    override val delay: Long
        get() = 500L
}
