/*
 * Base camera animation that, on each advance call, zooms and then pans the canvas transformer one
 * step toward a focus box and zoom target supplied by a subclass. advance keeps elapsed time in
 * runningTime, sets isRunning on the first call and clears it once more than 1000 ms have passed.
 * Each frame it maps the focus box corners into canvas coordinates and takes their bounding
 * rectangle. It passes that rectangle to zoomToFit and then to pan, and both act on the same
 * CanvasTransformer.
 */
package app.animation2

import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.canvas.CanvasController
import app.canvas.CanvasTransformer
import app.floorplan.editor.DrawingPlanEditor
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import clearance.ElementGeometry
import kotlin.math.max

abstract class FocusAnimation(
    protected val drawingDataManager: DrawingPlanEditor,
    private val canvasManager: CanvasController,
    dimensionsConfig: ScaledDimensions,
) : Animation2 {

    override var isRunning: Boolean by observable(false)
    private val panStep: Double = 5.0f * dimensionsConfig.ratio
    private val zoomStep: Double = 8.0f * dimensionsConfig.ratio
    private var runningTime: Long by observable(0L)
    /**
     * This is read once on first use, so the zoom target stays fixed for the whole animation even
     * if the subclass getter would later return something else.
     */
    private val zoomLevelLazy by lazy { zoomTarget }

    abstract val zoomTarget: Float

    abstract val focusBox: DrawingRect?

    /**
     * This animates the apps camera to slowly zoom and pan to a focus box of interest
     */
    override fun advance(timeDelta: Long) {
        //set the start values;
        if (runningTime == 0L) {
            isRunning = true
            // Starting at 1 sends the next call into the else branch, so the timeDelta of the
            // first call is never counted.
            runningTime = 1L
        } else {
            runningTime += timeDelta
            //finish the animation after a set time
            if (runningTime > 1000f) {
                // Every later call also returns here, because runningTime is never reset.
                isRunning = false
                return
            }
        }

        val canvasTransformer = canvasManager.transformer
        // A missing box or canvas skips only this frame, and elapsed time still accrues.
        val focus = this.focusBox ?: return
        val canvas = canvasManager.canvasRect ?: return
        val canvasSize = canvas.size

        val transformedFocusPoints = canvasTransformer.transformPoints(focus.corners)
        val focusBox = ElementGeometry.boundingRect(transformedFocusPoints) ?: return

        // pan gets the bounding box measured before this frame's zoom.
        zoomToFit(canvasTransformer, canvasSize, focusBox)
        pan(canvasTransformer, canvas, focusBox)
    }

    // Moves the view one step towards centering the bounding box on the canvas
    private fun pan(transformer: CanvasTransformer, canvas: DrawingRect, boundingBox: DrawingRect) {

        // Within 1 unit on an axis counts as centered. With ratio 1 (panStep 5) and toCenter.x =
        // 200, panX is -40.
        val toCenter = GeometryUtils.subtract(canvas.center, boundingBox.center)
        val panX = when {
            toCenter.x in -1.0..1.0 -> 0.0
            else -> (toCenter.x / panStep) * -1
        }
        val panY = when {
            toCenter.y in -1.0..1.0 -> 0.0
            else -> (toCenter.y / panStep) * -1
        }
        if (panX != 0.0 || panY != 0.0) transformer.translate(panX, panY)
    }

    // Zooms one step towards the target zoom level while the box is off by more than the thresholds
    private fun zoomToFit(
        canvasTransformer: CanvasTransformer,
        canvasSize: DrawingSize,
        boundingBox: DrawingRect,
    ) {
        // The box size over the canvas size per axis, with the box size floored at 1. A box 100
        // wide on a 1000 canvas gives 0.1, and with a target of 0.25 the diff is 0.15.
        val targetXZoom = max(boundingBox.width, 1.0) / canvasSize.width
        val targetYZoom = max(boundingBox.height, 1.0) / canvasSize.height
        val zoomXDiff = zoomLevelLazy - targetXZoom
        val zoomYDiff = zoomLevelLazy - targetYZoom
        // Zooming in requires both axes to be more than 0.01 below the target.
        val shouldZoomIn =
            zoomXDiff > 0.01f && zoomYDiff > 0.01f
        val zoomInFurther = zoomYDiff < -ZOOM_TRESHOLD
        val shouldZoomOutFurther = zoomXDiff < -ZOOM_TRESHOLD
        if (zoomInFurther || shouldZoomOutFurther || shouldZoomIn) {
            // The Y diff is used only when zoomInFurther holds.
            val toTarget = if (zoomInFurther) zoomYDiff else zoomXDiff
            // With a diff of 0.15 and zoomStep 8 the scale is 1.01875, and a negative diff gives a
            // scale below 1.
            val zoomScale: Float = (1 + toTarget / zoomStep).toFloat()
            canvasTransformer.zoom(zoomScale)
        }
    }

    companion object {
        private const val ZOOM_TRESHOLD = 0.1.toFloat()
    }
}
