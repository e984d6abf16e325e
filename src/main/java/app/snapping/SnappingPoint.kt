package app.snapping

import app.drawing.DrawingPoint

/**
 * Straight snapping uses only point and comparisonPoint; the slope line serves angled snapping.
 */
data class SnappingPoint(
    /* the point to snap */
    val point: DrawingPoint,
    /* the point where the snap target is */
    val comparisonPoint: DrawingPoint,
    /* the snapping point where the snap target slope line starts */
    val slopeLineFrom: DrawingPoint,
    /* the snapping point where the snap target slope line ends */
    val slopeLineTo: DrawingPoint
)
