/*
 * Defines the step used before the tutorial begins. It returns true for every touch and every
 * toolbar state. Its state sets only the step name "NOT_STARTED" and leaves the other
 * TutorialState fields at their defaults.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.TutorialState

class NotStartedStep(
    dimensionsConfig: ScaledDimensions,
) : TutorialStep(
    dimensionsConfig,
) {

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return true
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        return true
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "NOT_STARTED"
        )
    }
}
