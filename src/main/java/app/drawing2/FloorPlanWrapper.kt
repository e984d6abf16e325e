/*
 * Pairs a floor plan with a measurement system name in one immutable value.
 */
package app.drawing2

data class FloorPlanWrapper (
  val floorPlan: FloorPlan,
  val measurementSystem: String
) {
  override fun toString(): String {
    return "KtFloorPlanWrapper(floorPlan=$floorPlan, measurementSystem=$measurementSystem)"
  }
}
