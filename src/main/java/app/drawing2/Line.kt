/*
 * Models a directed segment between two points. Length, midpoint, slope and the horizontal and
 * vertical tests are computed once, on first use. The direction tests read the points on every
 * call. Point2 coordinates are mutable, so the cached values keep the coordinates seen at first
 * access.
 */
package app.drawing2

import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

open class Line (
  open val from: Point2,
  open val to: Point2
) {
  val length: Double by lazy { GeometryUtils.distanceBetween(from, to)  }
  val midpoint: Point2  by lazy { GeometryUtils.midpoint(from, to)}
  /**
   * Vertical when both x values match under MeasurementConverter.isEqual rather than exact ==.
   */
  private val verticalCache: Boolean by lazy { MeasurementConverter.isEqual(from.x, to.x) }
  private val horizontalCache: Boolean by lazy { MeasurementConverter.isEqual(from.y, to.y) }
  private val angle: Double by lazy { GeometryUtils.slopeBetween(from, to) }

  /**
   * Example: from (0,0) to (0,5) is going down but not right; a flat or vertical line gives false
   * for the matching test.
   */
  val isGoingDown get() = from.y < to.y
  val isGoingRight get() = from.x < to.x
  val isHorizontal get() = horizontalCache
  val isVertical get() = verticalCache

  fun isEndpoint(point: Point2): Boolean {
    return GeometryUtils.isSamePoint(point, from) || GeometryUtils.isSamePoint(point, to)
  }

  fun reversed(): Line {
    return Line(to, from)
  }

  /**
   * Compares endpoints exactly with Point2.equals, unlike isEndpoint, which uses
   * GeometryUtils.isSamePoint. A reversed line is not equal, and a subclass instance never equals
   * a plain Line because the classes must match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as Line
    if (from != other.from) return false
    if (to != other.to) return false
    return true
  }

  override fun hashCode(): Int {
    return from.hashCode() * 31 + to.hashCode()
  }

  override fun toString(): String {
    return "Line(from=$from, to=$to)"
  }

}
