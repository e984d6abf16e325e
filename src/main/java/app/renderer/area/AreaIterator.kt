package app.renderer.area

/**
 * Walks a path: segment types 0 = move to, 1 = line to, 4 = close. Winding rule 0 is even-odd,
 * 1 non-zero.
 */
interface AreaIterator {
    fun windingRule(): Int
    fun nextSegment(coords: DoubleArray): Int
    val isDone: Boolean
    fun next()
}
