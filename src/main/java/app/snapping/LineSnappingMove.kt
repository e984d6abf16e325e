/*
 * Snaps a dragged wall corner to its neighbours' x or y.
 */
package app.snapping

import app.drawing2.Point2
import app.drawing3.ScaledDimensions

class LineSnappingMove(downPosition: Point2, touchConfig: ScaledDimensions) : SnappingMove(downPosition, touchConfig, LineSnapDelegate())
