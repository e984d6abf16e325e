/*
 * Describes a dimension surface: type, minimum quantity and selectable options.
 */
package app.estimator2

import app.estimator.display.SurfaceType

data class DimensionSurfaceViewData(
    val type: SurfaceType,
    val minimumQuantity: Int,
    val availableOptions: List<SurfaceOption>,
)
