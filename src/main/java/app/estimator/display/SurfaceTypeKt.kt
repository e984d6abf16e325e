/*
 * Maps each surface type to the translation key for its display text.
 */
package app.estimator.display

import app.localization.TranslationKey

/**
 * Returns the translation key for displaying the value.
 */
fun SurfaceType.displayValueKey(): TranslationKey {
    // Exhaustive when: adding a surface type fails compilation until it gets a key.
    return when (this) {
        SurfaceType.WALL -> TranslationKey.ESTIMATOR_SURFACE_TYPE_WALL
        SurfaceType.CEILING -> TranslationKey.ESTIMATOR_SURFACE_TYPE_CEILING
        SurfaceType.FLOOR -> TranslationKey.ESTIMATOR_SURFACE_TYPE_FLOOR
        SurfaceType.CURB -> TranslationKey.ESTIMATOR_SURFACE_TYPE_CURB
    }
}
