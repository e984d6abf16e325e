/*
 * Snaps a dragged wall corner against both sloped neighbouring edges at once; it snaps only when
 * both edges yield a correction, and moves by their sum.
 */
package app.snapping

import app.drawing2.Point2
import app.drawing3.ScaledDimensions

class AngledLineSnappingMove(downPosition: Point2, touchConfig: ScaledDimensions) : AngledSnappingMove(downPosition, touchConfig, LineSnapDelegate()) {
    override fun applyDeltas(firstDelta: Point2?, secondDelta: Point2?) : Boolean {

        return if (firstDelta != null && secondDelta != null) {
            deltaX = firstDelta.x + secondDelta.x
            deltaY = firstDelta.y + secondDelta.y
            true
        } else {
            false
        }
    }
}
