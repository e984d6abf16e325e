package app.drawing

/**
 * What part of an element is selected.
 */
interface Selection {
    /** The whole element. */
    fun hasSelectedSegment(): Boolean

    /** A line of it. */
    fun hasAnySegmentSelected(): Boolean

    /** A point of it, or the ends of a selected line. */
    fun hasAnyPointSelected(): Boolean
}
