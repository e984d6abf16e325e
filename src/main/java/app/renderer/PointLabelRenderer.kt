/*
 * Holds optional colored markers and a label as shared singleton state and draws whichever of them
 * are set. Callers assign the points or the text. drawPointMarkers then paints each non-null point
 * as a size-30 dot in its own color, and places the text at size 16 offset from (100, 150).
 */
package app.renderer

import app.canvas.CanvasController
import app.drawing2.HexColor
import app.drawing2.Point2
import app.drawing3.observable
import app.rendering.model.RenderingFloorPlan
import floorplan.drawing2.ClippedDrawingDelegate

object PointLabelRenderer {
    /**
     * Each value is held through observable and starts as null; a null value means that marker is
     * skipped.
     */
    var greenPoint: Point2? by observable(null)
    var yellowPoint: Point2? by observable(null)
    var bluePoint: Point2? by observable(null)
    var brownPoint: Point2? by observable(null)
    var orangePoint: Point2? by observable(null)
    var redPoint: Point2? by observable(null)
    var text: String? by observable(null)

    private val blueColor = HexColor("#2c6bf7")
    private val darkGreenColor = HexColor("#254c1f")
    private val lightGreenColor = HexColor("#83c882")
    private val yellowColor = HexColor("#ffcb17")
    private val orangeRedColor = HexColor("#f24d2b")
    private val pinkRedColor = HexColor("#db1d51")

    fun drawPointMarkers(
        renderingFloorPlan: RenderingFloorPlan,
        renderingDrawingDelegate: ClippedDrawingDelegate,
        canvasManager: CanvasController
    ) {
        // Points are drawn in a fixed order from green to red, so where two share a spot the later
        // marker is painted after the earlier one.
        greenPoint?.let { renderingDrawingDelegate.drawPoint(it, lightGreenColor, 30.0) }
        yellowPoint?.let { renderingDrawingDelegate.drawPoint(it, yellowColor, 30.0) }
        bluePoint?.let { renderingDrawingDelegate.drawPoint(it, blueColor, 30.0) }
        brownPoint?.let { renderingDrawingDelegate.drawPoint(it, darkGreenColor, 30.0) }
        orangePoint?.let { renderingDrawingDelegate.drawPoint(it, orangeRedColor, 30.0) }
        redPoint?.let { renderingDrawingDelegate.drawPoint(it, pinkRedColor, 30.0) }
        text?.let { text ->
            val textDimensions = renderingDrawingDelegate.measureText(text, 16.0)
            // The point is (100, 150) shifted by half the measured size, so text 80 wide and 20
            // high is placed at (140, 160).
            renderingDrawingDelegate.drawText(
                text,
                Point2(100 + textDimensions.width / 2.0, 150 + textDimensions.height / 2.0),
                textDimensions,
                darkGreenColor,
                0.0,
                16.0
            )
        }
    }
}
