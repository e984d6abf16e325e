/*
 * The selection's element type paired with its heat options.
 */
package app.floorplan.state

import app.drawing2.FloorPlanElementType
import app.drawing2.HeatOptions

data class HeatOptionsState(
    val floorPlanElementType: FloorPlanElementType,
    val heatOptions: HeatOptions
)
