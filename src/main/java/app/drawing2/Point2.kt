/*
 * A mutable 2D point whose transform methods each return a new Point2 and leave this one
 * unchanged. Its members are open, so subclasses can override them. Equality and hashing use the
 * exact coordinates, so changing x or y after using a point as a map key breaks lookups.
 */
package app.drawing2

import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

open class Point2(var x: Double, var y: Double) {

  /**
   * Ignores this point's coordinates and builds a fresh point at the given ones; copy does the
   * same from another point.
   */
  open fun at(x: Double, y: Double): Point2 {
    return Point2(x, y)
  }

  open fun add(delta: Point2): Point2 {
    return Point2(this.x + delta.x, this.y + delta.y)
  }

  open fun copy(point: Point2): Point2 {
    return Point2(point.x, point.y)
  }

  open fun rounded(): Point2 {
    return Point2(MeasurementConverter.round(this.x), MeasurementConverter.round(this.y))
  }

  /**
   * Scales about the origin: (2, 3) scaled by 1.5 gives (3.0, 4.5).
   */
  open fun scale(scale: Float): Point2 {
    return Point2(this.x * scale, this.y * scale)
  }

  /**
   * Scales each axis about the matching coordinate of centerPoint through
   * GeometryUtils.scaleValueAround.
   */
  open fun scaleAround(scale: Float, centerPoint: Point2): Point2 {
    return Point2(
      GeometryUtils.scaleValueAround(this.x, centerPoint.x, scale),
      GeometryUtils.scaleValueAround(this.y, centerPoint.y, scale)
    )
  }

  open fun translate(xDelta: Double, yDelta: Double): Point2 {
    return Point2(
      this.x + xDelta,
      this.y + yDelta)
  }

  /**
   * Uses exact == on doubles, so points that differ only by rounding error are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as Point2
    return x == other.x && y == other.y
  }

  override fun hashCode(): Int {
    return x.hashCode() * 31 + y.hashCode()
  }

  override fun toString(): String {
    return "Point(x=$x, y=$y)"
  }

  constructor(point: Point2): this(point.x, point.y)
  /**
   * Accepts integer coordinates and widens them to Double.
   */
  constructor(xInt: Int, yInt: Int): this(xInt.toDouble(), yInt.toDouble())

}
