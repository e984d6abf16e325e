package app.renderer.area

/**
 * A shape that can be walked segment by segment.
 */
interface ShapeSource {
    val pathIterator: AreaIterator
}
