/*
 * Holds one plan segment between two points with a clearance value, and can make a copy with both
 * points and the clearance rounded.
 */
package app.drawing2

import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

data class FloorPlanSegment(
  val from: Point2,
  val to: Point2,
  val clearance: Double
) {
  fun roundedCopy(): FloorPlanSegment {
    return FloorPlanSegment(
      from = GeometryUtils.rint(from),
      to = GeometryUtils.rint(to),
      clearance = MeasurementConverter.round(this.clearance))
  }

  override fun toString(): String {
    return "KtFloorPlanSegment(from=$from, to=$to, clearance=$clearance)"
  }
}
