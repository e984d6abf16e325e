/*
 * Bundles a segment with the segments before and after it.
 */
package app.drawing

data class DrawingSegmentInfo(
    val segment: DrawingSegment,
    val previousSegment: DrawingSegment,
    val nextSegment: DrawingSegment
)
