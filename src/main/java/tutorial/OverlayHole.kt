/*
 * Holds the points of one overlay hole, an empty list by default.
 */
package tutorial

import app.drawing2.Point2

data class OverlayHole(val points: List<Point2> = emptyList())
