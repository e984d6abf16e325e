/*
 * Waits for the object resize mode. It returns false for every touch and passes the toolbar check
 * only when the state string equals InteractionModes.resizeObject. Its hole is the selected
 * object's bounding box padded by half the extent, or none if nothing is selected, and it passes
 * button hole index 3.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.InteractionModes
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.TutorialState

class OpenResizeObjectStep (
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
        return toolBarState == InteractionModes.resizeObject
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "OBJECT_OPEN_RESIZE",
            holes = objectBoxes(drawingFloorPlan),
            buttonHoleIndices = listOf(3) // todo safer if store id class or use multiple flags?
        )
    }
}
