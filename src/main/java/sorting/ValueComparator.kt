package sorting

import app.drawing2.Line

/**
 * Orders lines by length, shortest first.
 */
class ValueComparator : Comparator<Line> {
    override fun compare(a: Line, b: Line): Int = a.length.compareTo(b.length)
}
