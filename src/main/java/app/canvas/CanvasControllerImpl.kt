/*
 * Fits a floor plan into a canvas rectangle and drives the shared CanvasTransformer. The first
 * visible rect is stored and published through visibleSize. The plan is then scaled so its wall
 * bounding box fits and its wall centroid sits at the canvas centre. Later rect changes are eased
 * in steps, and drawing changes refit only once a rect exists. Touch pans and zoom calls go
 * straight to the transformer.
 */
package app.canvas

import app.drawing.DrawingFloorPlan
import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter
import app.drawing3.observable
import app.drawing3.optional
import clearance.ElementGeometry
import app.rx.SubjectFactory
import app.rx.ValueSubject
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import floorplan.drawing2.ExportKind
import kotlin.math.min

class CanvasControllerImpl(override val transformer: CanvasTransformer) :
    CanvasController {
    /**
     * Null until the first updateVisibleRect call; fitting, refitting on drawing changes and
     * hasScale all need it set.
     */
    override var canvasRect: DrawingRect? by optional()

    private val visibleSizeState = SubjectFactory.behaviorSubject<DrawingSize>()

    override var renderingMode: ExportKind by observable(
        ExportKind.FLOOR_PLAN_DITRA_COMPLETE)

    private var floorPlanSize: DrawingSize? by optional()

    override val visibleSize: ValueSubject<DrawingSize>
    get() = visibleSizeState

    /**
     * A step is taken only when the plan has walls and the new rect differs from the stored one,
     * so with no walls the old rect stays.
     */
    private fun needsRescale(canvasVisibleRect: DrawingRect,
                             drawingFloorPlan: DrawingFloorPlan): Boolean =
        drawingFloorPlan.walls.segments.isNotEmpty() && canvasVisibleRect != canvasRect

    private fun fitFloorPlan(drawingFloorPlan: DrawingFloorPlan)
    {
        floorPlanSize = ElementGeometry.boundingSize(drawingFloorPlan.walls.points)
        val floorPlanSize = this.floorPlanSize
        val canvasSize = canvasRect?.size
        if (floorPlanSize != null && canvasSize != null)
        {
            val heightScale = canvasSize.height / floorPlanSize.height
            val widthScale = canvasSize.width / floorPlanSize.width
            // The smaller ratio keeps both dimensions inside the canvas: a canvas of 800x600 and a
            // plan of 400x200 give a height ratio of 3 and a width ratio of 2, so the scale is 2.
            val scale = min(heightScale, widthScale)
            applyScale(scale, drawingFloorPlan)
        }
    }

    // Moves the size a tenth of the way toward the target, snapping to it once close enough.
    private fun interpolateRect(currentCanvasRect: DrawingRect,
                                targetCanvasRect: DrawingRect): DrawingRect
    {
        val widthDelta = currentCanvasRect.width - targetCanvasRect.width
        val heightDelta = currentCanvasRect.height - targetCanvasRect.height
        var width = currentCanvasRect.width
        var height = currentCanvasRect.height

        if (widthDelta != 0.0)
        {
            // For a current width of 200 and a target of 100 the delta is 100, so one step gives
            // 190 and the next gives 181.
            width -= widthDelta / 10f
            if (MeasurementConverter.isWithin(
                    width,
                    targetCanvasRect.width
                )
            )
            {
                width = targetCanvasRect.width
            }
        }
        if (heightDelta != 0.0)
        {
            height -= heightDelta / 10f
            if (MeasurementConverter.isWithin(
                    height,
                    targetCanvasRect.height
                )
            )
            {
                height = targetCanvasRect.height
            }
        }

        // The origin jumps to the target at once; only the size is eased.
        return DrawingRect(
            targetCanvasRect.origin,
            DrawingSize(width, height)
        )
    }

    private fun isCanvasRectUnset(): Boolean = canvasRect == null

    private fun updateVisibleRect(canvasVisibleRect: DrawingRect)
    {
        canvasRect = canvasVisibleRect
        visibleSize.value = canvasVisibleRect.size
    }

    /**
     * Maps the scaled wall centroid onto the canvas centre: a centroid of (100, 50) at scale 2
     * becomes (200, 100), and with a canvas centre of (400, 300) the translation is (200, 200).
     * Leaves the transform untouched when the centroid is null.
     */
    private fun applyScale(scalingRatio: Double, drawingFloorPlan: DrawingFloorPlan)
    {
        val center = GeometryUtils.centroid(drawingFloorPlan.walls.points) ?: return
        val scaledCenter = center.scale(scalingRatio.toFloat())

        val canvasCenter = canvasRect?.center

        if (canvasCenter != null)
        {
            val translation = GeometryUtils.subtract(canvasCenter, scaledCenter)

            transformer.setTransform(
                scalingRatio, translation.x,
                translation.y, canvasCenter
            )
        }
    }

    /**
     * On the first call it stores the rect, fits the plan and returns false. Later calls with a
     * changed rect and walls present move the stored rect one step toward the target and return
     * true, without refitting the transform. Otherwise they return false.
     */
    override fun updateVisibleRect(canvasVisibleRect: DrawingRect,
                                   drawingFloorPlan: DrawingFloorPlan): Boolean
    {
        if (isCanvasRectUnset())
        {
            updateVisibleRect(canvasVisibleRect)
            fitFloorPlan(drawingFloorPlan)
        }
        else if (needsRescale(canvasVisibleRect, drawingFloorPlan) && canvasRect != null)
        {
            updateVisibleRect(interpolateRect(canvasRect!!, canvasVisibleRect))
            return true
        }
        return false
    }

    override fun onDrawingChanged(drawingFloorPlan: DrawingFloorPlan)
    {
        if (canvasRect != null)
        {
            fitFloorPlan(drawingFloorPlan)
        }
    }

    override fun onTouchEvent(touchEventResult: TouchEventResult)
    {
        // Only pan results move the view; other touch types are ignored.
        when (touchEventResult.touchType)
        {
            TouchAction.pan() ->
                transformer.translate(
                    touchEventResult.deltaX,
                    touchEventResult.deltaY
                )
        }
    }

    override fun zoom(ratio: Float)
    {
        transformer.zoom(ratio)
    }

    /**
     * True only once a rect is set and the last fitted plan had a positive area.
     */
    override fun hasScale(): Boolean =
        canvasRect != null && floorPlanSize != null && (floorPlanSize?.area ?: 0.0) > 0.0
}
