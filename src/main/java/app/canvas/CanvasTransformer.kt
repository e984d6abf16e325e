/*
 * Converts drawing points to screen points and back by chaining three stages: ScaleState's scale,
 * then PanController's translation, then ZoomController's zoom. The inverse runs these stages in
 * reverse order and rounds its results. setTransform installs a fresh fit and resets the zoom to
 * 0.6, and later pan and zoom calls adjust that fit.
 */
package app.canvas

import canvas.PanController
import canvas.PointTransform
import canvas.ScaleState
import canvas.ZoomController
import app.drawing2.Point2

class CanvasTransformer : PointTransform
{
    private fun pointConverter(): (Point2) -> Point2 = { it.rounded() }

    private var zoomFactor = 0.6F

    private val translator = PanController()
    private val scaler = ZoomController()
    private val rotator = ScaleState()

    private fun unscale(value: Double): Double = value / scaler.currentScale

    override fun transformPoints(points: List<Point2>): List<Point2>
    {
        return points
            .map(rotator.scaleFunction())
            .map(translator.translateFunction())
            .map(scaler.zoomFunction())
    }

    override fun transformPoint(point: Point2): Point2 = transformPoints(listOf(point)).first()

    override fun inverseTransformPoints(points: List<Point2>): List<Point2>
    {
        return points
            .map(scaler.unzoomFunction())
            .map(translator.untranslateFunction())
            .map(rotator.unscaleFunction())
            .map(pointConverter())
    }

    fun setTransform(scalingRatio: Double, xInitialTranslation: Double,
                     yInitialTranslation: Double, scalingCenterPoint: Point2)
    {
        rotator.scalingRatio = scalingRatio.toFloat()
        translator.setTranslation(xInitialTranslation, yInitialTranslation)
        scaler.centerPoint = scalingCenterPoint
        scaler.currentScale = zoomFactor
    }

    fun zoom(scaleDelta: Float)
    {
        scaler.zoomBy(scaleDelta)
    }

    fun translate(xDelta: Double, yDelta: Double)
    {
        // Pan deltas arrive in screen units and are divided by the current zoom, so at zoom 0.6 a
        // drag of 60 pans by 100.
        translator.panBy(unscale(xDelta), unscale(yDelta))
    }
}
