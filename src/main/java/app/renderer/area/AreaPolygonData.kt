/*
 * Presents an integer polygon as an even-odd AreaIterator: a move to vertex 0, a line to each
 * later vertex, then a close.
 */
package app.renderer.area

/**
 * Closed integer polygon of npoints vertices; walked with the even-odd winding rule.
 */
class AreaPolygonData(
    private val xpoints: IntArray,
    private val ypoints: IntArray,
    private val npoints: Int,
) : ShapeSource {
    override val pathIterator: AreaIterator
        get() = object : AreaIterator {
            private var index = 0
            override fun windingRule(): Int = 0
            override fun nextSegment(coords: DoubleArray): Int {
                // Index npoints reports the close without writing coords; isDone turns true once
                // next passes it, so npoints 3 yields move, line, line, close, and npoints 0
                // yields nothing.
                if (index >= npoints) return 4
                coords[0] = xpoints[index].toDouble()
                coords[1] = ypoints[index].toDouble()
                return if (index == 0) 0 else 1
            }
            override val isDone: Boolean
                get() = npoints == 0 || index > npoints
            override fun next() {
                index++
            }
        }
}
