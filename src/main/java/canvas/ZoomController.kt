/*
 * Tracks a zoom factor and an optional center point. The zoom lambdas scale points around that
 * center, and leave them unchanged while no center is set.
 */
package canvas

import app.drawing2.Point2
import app.drawing3.observable
import app.drawing3.optional

class ZoomController {
    var currentScale: Float by observable(1f)
    var centerPoint: Point2? by optional()

    fun unzoomFunction(): (Point2) -> Point2 = { point ->
        centerPoint?.let { center ->
            point.scaleAround(1 / currentScale, center)
        } ?: point
    }

    fun zoomFunction(): (Point2) -> Point2 = { point ->
        centerPoint?.let { center ->
            point.scaleAround(currentScale, center)
        } ?: point
    }

    /**
     * Multiplies, then clamps to 0.2..100: at 60, zoomBy(2f) gives 120, which is stored as 100.
     */
    fun zoomBy(scaleDelta: Float) {
        currentScale *= scaleDelta
        currentScale = currentScale.coerceIn(MIN_SCALE, MAX_SCALE)
    }

    companion object {
        const val MAX_SCALE = 100f
        const val MIN_SCALE = .2f
    }
}
