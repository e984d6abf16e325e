/*
 * Describes a placeable object type. It holds the category, icon and display name, clearance in
 * both imperial and metric units, heating and tiling flags, size specifications, and whether the
 * size is fixed.
 */
package app.drawing2

data class PlanObjectDefinition(
  val type: PlanObjectType2,
  val image: PlanIcon,
  val name: String,
  val imperialClearance: Double = 0.0,
  val metricClearance: Double = 0.0,
  val heated: Boolean = false,
  val tiled: Boolean = true,
  val specifications: List<PlanObjectSpecification> = listOf(),
  val fixedSize: Boolean = false
) {
  override fun toString(): String {
    return "KtPlanObjectType(type=$type, image=$image, name=$name, imperialClearance=$imperialClearance" +
      ", metricClearance=$metricClearance, heated=$heated, tiled=$tiled, specifications=$specifications" +
      ", fixedSize=$fixedSize)"
  }
}
