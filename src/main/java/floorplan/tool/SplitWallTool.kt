/*
 * A tutorial step that asks the user to split a wall. Touches never finish it; the toolbar check
 * passes once the plan's walls have a selectedPoint. createContext then takes that point into the
 * next context. attach refreshes the controller first.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState
import tutorial.TutorialStepContext
import tutorial.TutorialStepHandler

class SplitWallTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig),
        TutorialStepHandler {
    override val holes: List<TutorialHint>
        get() = listOf()

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        // buttonHoleIndices names position 0 of the small tool boxes as the button hole.
        return TutorialState(
                "SPLIT_WALL",
                toolBoxes(BoxSize.SMALL),
                buttonHoleIndices = listOf(0)
        )
    }

    override fun attach(rendererDataManager: PlanController) {
        rendererDataManager.update()
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        return drawingFloorPlan.hasSplittableWall()
    }

    /**
     * Reports only whether a point is selected; the wall itself is not examined.
     */
    private fun DrawingFloorPlan.hasSplittableWall(): Boolean {
        return walls.selectedPoint != null
    }

    override fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext {
        // The reverse of the wall-selection step: the selected point replaces the context's point,
        // and mainWallLine is kept. With no point selected, the base context is used.
        return drawingFloorPlan.walls.selectedPoint
            ?.let { p -> TutorialStepContext(p, tutorialStepContext.mainWallLine) }
            ?: super.createContext(drawingFloorPlan)
    }
}
