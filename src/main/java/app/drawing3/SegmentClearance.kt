package app.drawing3

import app.drawing2.ClearedSegment
import app.drawing2.Point2

object SegmentClearance {
  /**
   * Fewer than three segments yield an empty list, since they cannot bound a polygon.
   */
  fun computeClearance(segments: List<ClearedSegment>, points: List<Point2>, clearanceInside: Boolean): List<Point2> =
    if (segments.count() < 3) emptyList()
    else segments
      .map { seg ->
        // For each cleared segment, we offset the generating segment
        val genSegment = seg.toLine()
        // Each segment's own clearance is used, so sides may be offset by different distances.
        val clearanceOffset = seg.clearance
        GeometryUtils.parallelLineRelativeToPolygon(
          genSegment,
          clearanceOffset,
          points,
          clearanceInside
        )
      }
      // Finally, we intersect all the generated segments to determine
      // where that new clearance intersects
      .let(GeometryUtils::intersectionPoints)
}
