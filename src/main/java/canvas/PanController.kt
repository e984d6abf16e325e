/*
 * Keeps a pan offset that panBy adds to and setTranslation replaces, and hands out lambdas that
 * shift points by that offset or back. The lambdas read the fields when they run, so they follow
 * later pans.
 */
package canvas

import app.drawing2.Point2
import app.drawing3.observable

class PanController {
    private var currentXTranslation: Double by observable(0.0)
    private var currentYTranslation: Double by observable(0.0)

    fun setTranslation(xTranslation: Double, yTranslation: Double) {
        this.currentXTranslation = xTranslation
        this.currentYTranslation = yTranslation
    }

    /**
     * Subtracts the offset: with (5, -3), this maps (10, 10) to (5, 13), and translateFunction
     * maps it back.
     */
    fun untranslateFunction(): (Point2) -> Point2 = { point ->
        point.translate(-currentXTranslation, -currentYTranslation)
    }

    fun translateFunction(): (Point2) -> Point2 = { point ->
        point.translate(currentXTranslation, currentYTranslation)
    }

    fun panBy(xDelta: Double, yDelta: Double) {
        currentXTranslation += xDelta
        currentYTranslation += yDelta
    }
}
