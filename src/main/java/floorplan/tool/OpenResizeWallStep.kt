/*
 * Waits for the line resize mode. It passes only when the toolbar state equals
 * InteractionModes.resizeLine and returns false for every touch. Its hole is a thin rectangle
 * around the shared context's mainWallLine. It is empty unless an earlier step, such as
 * MoveWallStep.createContext, stored that line.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.InteractionModes
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.TutorialState

class OpenResizeWallStep (
    dimensionsConfig: ScaledDimensions
) : TutorialStep(
    dimensionsConfig
) {

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        return toolBarState == InteractionModes.resizeLine
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "OPEN_RESIZE_WALL",
            holes = toolBoxes(BoxSize.SMALL),
            buttonHoleIndices = listOf(2)
        )
    }
}
