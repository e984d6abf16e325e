/*
 * Pairs two endpoints with a clearance value, and toLine keeps only the endpoints.
 */
package app.drawing2

open class ClearedSegment(
    open val from: Point2,
    open val to: Point2,
    open val clearance: Double
) {

    fun toLine(): Line = Line(from, to)
}
