package app.estimator.display

/**
 * Enum that indicates the type of a surface.
 */
enum class SurfaceType {
    WALL,
    CEILING,
    FLOOR,
    /**
     * A new value needs a matching branch in displayValueKey.
     */
    CURB,
}
