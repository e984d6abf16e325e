/*
 * A tutorial step for rotating the plan through typed input. createState records rotationDegrees
 * before it builds the "OBJECT_ROTATE_WITH_INPUT" state, and the toolbar check compares against
 * that record. Touches never finish the step; attach deselects and reset selects everything.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState

class RotateWithInputTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig) {
    /**
     * Angle at the moment the state was built; 0 until createState runs.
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
                "OBJECT_ROTATE_WITH_INPUT",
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
        // Any difference at all completes the step, even one degree, unlike the 15-degree
        // threshold of the plain rotate step.
        return originalAngle != drawingFloorPlan.rotationDegrees
    }

    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.selectAll()
    }

}
