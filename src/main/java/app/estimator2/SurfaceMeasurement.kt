/*
 * A surface measurement is either Empty or a Value whose fields are all optional and default to
 * null.
 */
package app.estimator2

import app.estimator.display.SurfaceType
import app.estimator.display.TileOption

sealed interface SurfaceMeasurement {
    /**
     * Skipped when building model surfaces.
     */
    data object Empty : SurfaceMeasurement

    data class Value(
        val width: Double? = null,
        val length: Double? = null,
        val area: Double? = null,
        val surfaceType: SurfaceType? = null,
        val tileOption: TileOption? = null,
        val name: String? = null,
        val thickness: Double? = null,
    ): SurfaceMeasurement
}
