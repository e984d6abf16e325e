package floorplan.drawing

import app.drawing2.DrawingRect
import app.touch.event.TouchEvent

interface CanvasLayer {

    /**
     * Delegate that does the drawing on a canvas
     */
    fun setDrawingDelegate(drawingDelegate: DrawingDelegate)
    fun setScale(ratio: Float)

    /**
     * Two rects are passed together: a safe area and the full canvas area.
     */
    fun setCanvasRects(canvasSafeRect: DrawingRect, canvasTotalRect: DrawingRect)
    val isInteractive: Boolean

    /**
     * A touch event occurred on this layer.
     */
    fun onTouchEvent(touchEvent: TouchEvent)
}
