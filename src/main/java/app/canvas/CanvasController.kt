package app.canvas

import app.drawing.DrawingFloorPlan
import app.reactive.Publisher
import app.touch.TouchEventResult
import com.solvodex.app.renderer.model.KtDrawingRect
import com.solvodex.app.renderer.model.KtDrawingSize
import com.solvodex.app.renderer.rendering.RenderingMode

interface CanvasController
{
    // Emits the canvas size each time the visible rect is set.
    val visibleSize: Publisher<KtDrawingSize>

    val transformer: CanvasTransformer

    var renderingMode: RenderingMode

    val canvasRect: KtDrawingRect?

    fun updateVisibleRect(canvasVisibleRect: KtDrawingRect, drawingFloorPlan: DrawingFloorPlan):
        Boolean

    fun onDrawingChanged(drawingFloorPlan: DrawingFloorPlan)

    fun onTouchEvent(touchEventResult: TouchEventResult)

    fun zoom(ratio: Float)

    // True once a canvas rect and a floor plan with positive area are known.
    fun hasScale(): Boolean
}
