/*
 * Axis-aligned snapping of the selected door's segment to its neighbouring segments.
 */
package app.snapping

import app.drawing2.Point2
import app.drawing3.ScaledDimensions

class ShapeSnappingMove(downPosition: Point2, touchConfig: ScaledDimensions) : SnappingMove(downPosition, touchConfig, ShapeSnapDelegate())
