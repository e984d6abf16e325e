/*
 * Snaps a selected door's segment along its own slope with one correction: the start-point one
 * when present, else the midpoint one; no snap when neither exists.
 */
package app.snapping

import app.drawing2.Point2
import app.drawing3.ScaledDimensions

class AngledShapeSnappingMove(downPosition: Point2, touchConfig: ScaledDimensions) : AngledSnappingMove(downPosition, touchConfig, ShapeSnapDelegate()) {

    override fun applyDeltas(firstDelta: Point2?, secondDelta: Point2?) : Boolean {

        return if (firstDelta != null) {
            deltaX = firstDelta.x
            deltaY = firstDelta.y
            true
        } else if (secondDelta != null) {
            deltaX = secondDelta.x
            deltaY = secondDelta.y
            true
        } else {
            false
        }

    }
}
