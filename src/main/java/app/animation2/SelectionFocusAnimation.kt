/*
 * Focus animation that follows the plan's selected wall and reads the selection afresh on each
 * access.
 */
package app.animation2

import app.drawing2.DrawingRect
import app.drawing3.ScaledDimensions
import app.canvas.CanvasController
import app.floorplan.editor.DrawingPlanEditor
import clearance.ElementGeometry

class SelectionFocusAnimation(
    drawingDataManager: DrawingPlanEditor,
    canvasManager: CanvasController,
    dimensionsConfig: ScaledDimensions,
) : FocusAnimation(
    drawingDataManager,
    canvasManager,
    dimensionsConfig
) {
    /**
     * No selected wall gives 0, a selected segment gives 0.25, and otherwise the target is 0.5.
     */
    override val zoomTarget: Float
        get() = when (drawingDataManager.drawingFloorPlan.selectedWall?.hasSelectedSegment()) {
            true -> 0.25F
            false -> 0.5F
            else -> 0F
        }

    override val focusBox: DrawingRect?
        get() {
            val selection = drawingDataManager.drawingFloorPlan.selectedWall ?: return null
            // With a selected segment, the wall's corner rectangle is the box. Otherwise the box
            // spans the from and to points of selectedSegment, or is null if there is none.
            return if (selection.hasSelectedSegment())
                selection.corner

            else selection
                .selectedSegment
                ?.let { ElementGeometry.boundingRect(listOf(it.from, it.to)) }

        }
}
