/*
 * Holds a ratio, starting at 1, and hands out lambdas that scale points by it or by its
 * reciprocal.
 */
package canvas

import app.drawing2.Point2
import app.drawing3.observable

class ScaleState {
    var scalingRatio: Float by observable(1f)

    fun unscaleFunction(): (Point2) -> Point2 = { point ->
        point.scale(1 / scalingRatio)
    }

    fun scaleFunction(): (Point2) -> Point2 = { point ->
        point.scale(scalingRatio)
    }
}
