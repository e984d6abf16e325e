package app.estimator.display

/**
 * Enum that indicates the tile type and size.
 */
enum class TileOption {
    MOSAIC_TILE,
    SMALL_TILE,
    MEDIUM_TILE,
    LARGE_TILE,
    /**
     * NO_TILE is a regular value with its own display key.
     */
    NO_TILE,
}
