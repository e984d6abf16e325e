/*
 * Gives a Rect's exact center and its four corners as Point2 values with double coordinates.
 */
package app.ext

import app.drawing2.Point2
import android.graphics.Rect

internal fun Rect.center() = Point2(
    exactCenterX().toDouble(),
    exactCenterY().toDouble()
)

/**
 * Corners run clockwise on screen from top left, so index 0 is (left, top) and index 2 is (right,
 * bottom).
 */
internal fun Rect.corners() = listOf(
    Point2(left.toDouble(), top.toDouble()), // top left
    Point2(right.toDouble(), top.toDouble()), // top right
    Point2(right.toDouble(), bottom.toDouble()), // bottom right
    Point2(left.toDouble(), bottom.toDouble()), // bottom left
)
