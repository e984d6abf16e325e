/*
 * Maps each tile option, including the no-tile choice, to the translation key for its display
 * text.
 */
package app.estimator.display

import app.localization.TranslationKey

/**
 * Returns the translation key for displaying the value.
 */
fun TileOption.displayValueKey(): TranslationKey {
    // Exhaustive when, so a new tile option won't compile until it gets a key.
    return when (this) {
        TileOption.MOSAIC_TILE -> TranslationKey.ESTIMATOR_TILE_OPTION_MOSAIC_TILE
        TileOption.SMALL_TILE -> TranslationKey.ESTIMATOR_TILE_OPTION_SMALL_TILE
        TileOption.MEDIUM_TILE -> TranslationKey.ESTIMATOR_TILE_OPTION_MEDIUM_TILE
        TileOption.LARGE_TILE -> TranslationKey.ESTIMATOR_TILE_OPTION_LARGE_TILE
        TileOption.NO_TILE -> TranslationKey.ESTIMATOR_TILE_OPTION_NO_TILE
    }
}
