/*
 * Focus animation aimed at one fixed floor-plan element, using that element's corner rectangle as
 * the focus box and 0.25 as the zoom target.
 */
package app.animation2

import app.drawing.DrawingFloorPlanElement
import app.drawing2.DrawingRect
import app.drawing3.ScaledDimensions
import app.canvas.CanvasController
import app.floorplan.editor.DrawingPlanEditor

class ElementFocusAnimation(
    private val toFocusElement: DrawingFloorPlanElement,
    drawingDataManager: DrawingPlanEditor,
    canvasManager: CanvasController,
    dimensionsConfig: ScaledDimensions,
) : FocusAnimation(
    drawingDataManager,
    canvasManager,
    dimensionsConfig
) {
    override val zoomTarget: Float get() = 0.25F
    override val focusBox: DrawingRect? get() = toFocusElement.corner

}
