/*
 * Immutable clearance, heating and tiling settings; the defaults are zero clearance, not heated
 * and tiled.
 */
package app.drawing2

data class HeatOptions(
  val clearance: Double = 0.0,
  val heated: Boolean = false,
  val tiled: Boolean = true
) {
  override fun toString(): String {
    return "KtHeatOptions(clearance=$clearance, heated=$heated, tiled=$tiled)"
  }
}
