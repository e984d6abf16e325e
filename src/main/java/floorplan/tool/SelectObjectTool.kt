/*
 * A tutorial step in which the user selects an object. A touch counts only when its action equals
 * TouchAction.selectObject(), and the toolbar check passes once the plan reports a selectedObject.
 * updateRenderer and canReset share largestObjectBoundingBox, the corner of the plan's top
 * element, so canReset can tell whether that element changed since it was last seen.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.DrawingRect
import app.drawing3.ScaledDimensions
import app.drawing3.optional
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState

class SelectObjectTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig) {
    /**
     * Null when the plan has no top element; null against null counts as unchanged in canReset.
     */
    private var largestObjectBoundingBox: DrawingRect? by optional()

    override val holes: List<TutorialHint>
        get() = listOf(TutorialHint.INSIDE_OBJECT)

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return touchEventResult.touchType == TouchAction.selectObject()
    }

    override fun updateRenderer(
            rendererDataManager: PlanController,
            drawingFloorPlan: DrawingFloorPlan
    ) {
        // Records the current corner as the baseline that canReset compares against, then selects
        // everything.
        val topElement = drawingFloorPlan.findTopElement()
        largestObjectBoundingBox = topElement?.corner
        rendererDataManager.selectAll()
    }

    override fun canReset(
            drawingFloorPlan: DrawingFloorPlan
    ): Boolean {
        // Compares by equality and then stores the fresh corner, so each change is reported once:
        // a second call with nothing changed returns false.
        val bb = drawingFloorPlan.findTopElement()?.corner
        val oldBb = largestObjectBoundingBox
        val diff = oldBb != bb
        largestObjectBoundingBox = bb
        return diff
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        return drawingFloorPlan.selectedObject != null
    }

    /**
     * Highlights edgeBoxes and asks for any open keyboard to be closed.
     */
    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState =
        TutorialState(
            tutorialStep = "OBJECT_SELECT",
            holes = edgeBoxes(drawingFloorPlan),
            closeKeyboardIfOpen = true
        )

    override fun activate(rendererDataManager: PlanController) {
        rendererDataManager.selectAll()
    }

    override val delay: Long
        get() = 1000L
}
