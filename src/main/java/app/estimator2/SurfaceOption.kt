/*
 * A surface option is a thickness with display text, or a tile.
 */
package app.estimator2

import app.estimator.display.TileOption

sealed interface SurfaceOption {
    data class Thickness(val value: Double, val displayValue: String) : SurfaceOption
    data class Tile(val value: TileOption) : SurfaceOption
}
