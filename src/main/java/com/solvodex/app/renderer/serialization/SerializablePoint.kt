/*
 * Serializable copy of a Point2's x and y coordinates, which the secondary constructor builds from
 * a Point2.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.Point2
import kotlinx.serialization.Serializable

@Serializable
data class SerializablePoint(
    var x: Double,
    var y: Double,
) {
    constructor(point: Point2) : this(x = point.x, y = point.y)
}
