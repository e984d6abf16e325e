/*
 * Defines how a floor-plan drawing is kept fitted to a visible canvas rectangle, with the visible
 * size published and touch pans and zooms handed to a shared CanvasTransformer.
 */
package app.canvas

import app.drawing.DrawingFloorPlan
import org.reactivestreams.Publisher
import app.touch.event.TouchEventResult
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import floorplan.drawing2.ExportKind

interface CanvasController
{
    val visibleSize: Publisher<DrawingSize>

    val transformer: CanvasTransformer

    var renderingMode: ExportKind

    val canvasRect: DrawingRect?

    fun updateVisibleRect(canvasVisibleRect: DrawingRect, drawingFloorPlan: DrawingFloorPlan):
        Boolean

    fun onDrawingChanged(drawingFloorPlan: DrawingFloorPlan)

    fun onTouchEvent(touchEventResult: TouchEventResult)

    fun zoom(ratio: Float)

    fun hasScale(): Boolean
}
