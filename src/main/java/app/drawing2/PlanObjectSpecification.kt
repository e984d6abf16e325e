/*
 * Names one size variant of an object and gives its dimensions in imperial and metric units.
 */
package app.drawing2

data class PlanObjectSpecification(
  val name: String,
  val imperialSize: DimensionsModel,
  val metricSize: DimensionsModel
) {
  override fun toString(): String {
    return "KtPlanObjectSpecifications(name=$name, imperialSize=$imperialSize, metricSize=$metricSize)"
  }
}
