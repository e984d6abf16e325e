/*
 * Moves one corner of an element's outline by offsetting the two edges that meet there. moveWall
 * takes the element's own points when its lines form a rectangle, or else the corners of its
 * `corner` value. moveCorner offsets the edge from each neighbour to the corner and places the
 * corner at their intersection. The neighbours are set to the offset starts of those edges, and
 * the result is written back either as points or as the bounding box.
 */
package clearance

import app.drawing.DrawingFloorPlanElement
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils

object WallMover {

	/**
	 * The start point is translated by the polygon-relative offset vector, with true passed
	 * through unchanged.
	 */
	private fun offsetLine(baseLine: Line, points: List<Point2>, moveDistance: Double): Line {
		val from = baseLine.from
		val newFrom = GeometryUtils.translate(
				from,
				GeometryUtils.offsetVectorRelativeToPolygon(
						baseLine,
						moveDistance,
						true,
						points
				)
		)
		// A far point along the original line gives the direction of the offset line
		return Line(
				newFrom,
				GeometryUtils.translate(
						newFrom,
						GeometryUtils.subtract(
								from,
								GeometryUtils.pointAlongLine(
										baseLine.from,
										baseLine.to,
										10_000.0
								)
						)
				)
		)
	}

	private fun moveCorner(points: List<Point2>, currentIndex: Int, moveDistance: Double): List<Point2> {

		// Indices wrap around, so corner 0's previous point is the last one and the last corner's
		// next point is 0.
		val prevPointIndex =
				when {
					currentIndex == 0 -> points.size - 1
					else -> currentIndex - 1
				}

		val nextPointIndex =
				when (currentIndex) {
					points.size - 1 -> 0
					else -> currentIndex + 1
				}

		val currentPoint = points[currentIndex]
		val prevPoint = points[prevPointIndex]
		val nextPoint = points[nextPointIndex]

		// Both edges run from the neighbour to the corner, so each moved line's `from` is that
		// neighbour's offset position.
		val prevMovedLine = offsetLine(Line(prevPoint, currentPoint), points, moveDistance)
		val prevPointOffset = prevMovedLine.from

		val nextMovedLine = offsetLine(Line(nextPoint, currentPoint), points, moveDistance)
		val nextPointOffet = nextMovedLine.from

		val offSetIntersection = GeometryUtils.lineIntersection(prevMovedLine, nextMovedLine)

		val modified = points.toMutableList()

		// The corner becomes the intersection of both offset lines, its neighbours their offset positions
		modified.apply {

			when {
				// When lineIntersection gives null, the whole result is an empty list.
				offSetIntersection == null -> return@moveCorner listOf()
				else -> add(currentIndex, offSetIntersection)
			}

			// Each add followed by removeAt(index + 1) replaces a single entry, so the list size
			// and the positions of the other points stay the same.
			removeAt(currentIndex + 1)
			add(prevPointIndex, prevPointOffset)
			removeAt(prevPointIndex + 1)
			add(nextPointIndex, nextPointOffet)
			removeAt(nextPointIndex + 1)
		}

		return modified
	}

	fun moveWall(
			element: DrawingFloorPlanElement,
			currentIndex: Int,
			moveDistance: Double
	): DrawingFloorPlanElement {

		val rect = GeometryUtils.isRectangle(element.lines)
		// Without a `corner` value the element is returned as is, even when it is a rectangle.
		val bbox = element.corner ?: return element
		val currentPoints = when {
			rect -> element.points
			else -> bbox.corners
		}


		val newPoints =
				moveCorner(currentPoints, currentIndex, moveDistance)

		// Each original point keeps its own object through at(), taking its coordinates from the
		// same index of newPoints.
		val newBoundingBox = currentPoints.mapIndexed { idx, point ->
			point.at(
					newPoints[idx].x,
					newPoints[idx].y
			)
		}

		val newElement =
				when {
					rect -> {
						// For rectangles the new coordinates are copied onto element.points by
						// index.
						val newPointList = newBoundingBox.mapIndexed { index, point ->
							element.points[index].at(point.x, point.y)
						}
						element.withPoints(newPointList)
					}
					else -> element.withBoundingBox(newBoundingBox)
				}

		return newElement
	}
}
