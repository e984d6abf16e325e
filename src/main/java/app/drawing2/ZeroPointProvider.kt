package app.drawing2

object ZeroPointProvider {

    /**
     * Provides the zero point [Point2], which is always (0.0, 0.0).
     */
    fun zeroPoint(): Point2 {
        // Each call constructs a new Point2 rather than returning a shared one.
        return Point2(0.0, 0.0)
    }
}
