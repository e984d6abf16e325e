/*
 * Waits for the object rotate mode. It passes the toolbar check only on
 * InteractionModes.rotateObject and returns false for every touch. activate calls selectAll on the
 * controller, with a delay of 500. The state cuts a hole around the selected object's padded
 * bounding box, passes button hole index 2, and closes the keyboard if open.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.InteractionModes
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState

class OpenRotateObjectStep (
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
        return toolBarState == InteractionModes.rotateObject
    }

    override fun activate(rendererDataManager: PlanController) {
        rendererDataManager.selectAll()
    }

    override val delay: Long get() {
        return 500
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "OBJECT_OPEN_ROTATE",
            holes = objectBoxes(drawingFloorPlan),
            buttonHoleIndices = listOf(2),
            closeKeyboardIfOpen = true
        )
    }
}
