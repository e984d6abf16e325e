/*
 * A tutorial step that asks the user to rotate the plan. createState stores the current
 * rotationDegrees before it builds the "OBJECT_ROTATE" state, and onToolBarState later compares
 * the live angle against that stored value. Touches never complete the step on their own. attach
 * deselects everything and reset selects everything again.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState

class RotateObjectTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig) {
    /**
     * Set only in createState; until then it holds 0, so any earlier toolbar check compares
     * against zero.
     */
    private var originalAngle: Int by observable(0)

    override val holes: List<TutorialHint>
        get() = listOf()

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        originalAngle = drawingFloorPlan.rotationDegrees
        return TutorialState(
                "OBJECT_ROTATE",
                objectBoxes(drawingFloorPlan),
                customHoles = listOf("ROTATE_TOOLBAR")
        )
    }

    override fun attach(rendererDataManager: PlanController) {
        rendererDataManager.deselectAll()
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        // The change must be strictly greater than 15 in either direction and is not wrapped: from
        // 90, 106 or 74 passes but 105 does not, and 350 against 5 gives 345.
        return Math.abs(originalAngle - drawingFloorPlan.rotationDegrees) > 15
    }

    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.selectAll()
    }

    override val delay: Long
        get() = 1000L

    companion object
}
