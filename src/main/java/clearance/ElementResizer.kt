/*
 * Changes the length of the selected segment of a floor-plan element and returns the resulting
 * element. resizeLine takes the difference between the wanted and current length and picks one
 * point-mapping function from three builders, which mapPoints applies to every point of the
 * element. Horizontal and vertical lines move every point on or beyond one end along a single
 * axis, and slanted lines move points beyond a pivot by a computed vector. resizeLineSymmetric
 * moves only the two endpoints, each by half the difference. Both entry points return the element
 * unchanged when no segment is selected.
 */
package clearance

import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import kotlin.math.abs

object ElementResizer {

	/**
	 * Builds the mapper for slanted lines: the pivot is `to` when the line goes right and `from`
	 * otherwise, and the other endpoint feeds shiftPerpendicular together with the pivot.
	 */
	private fun createLengthAdjuster(selectedLine: Line, lengthDelta: Double): (DrawingPoint) -> DrawingPoint {

		val isGoingRight = selectedLine.isGoingRight
		val isGoingDown = selectedLine.isGoingDown
		val mainPivot: Point2
		val shiftPivot: Point2
		when {
			isGoingRight -> {
				mainPivot = selectedLine.to
				shiftPivot = selectedLine.from
			}

			else -> {
				mainPivot = selectedLine.from
				shiftPivot = selectedLine.to
			}

		}
		val shiftPoint: Point2
		when {
			// For a negative delta the two last point arguments swap places and the distance is
			// negated, so shiftPerpendicular always gets a non-negative distance.
			lengthDelta >= 0.0 -> shiftPoint = GeometryUtils.shiftPerpendicular(
					mainPivot,
					shiftPivot,
					mainPivot,
					lengthDelta
			)
			else -> shiftPoint = GeometryUtils.shiftPerpendicular(
					mainPivot,
					mainPivot,
					shiftPivot,
					lengthDelta * -1
			)
		}
		val shift = GeometryUtils.subtract(mainPivot, shiftPoint)

		// Points beyond the pivot (depending on the line's direction) are moved by the shift
		return { point ->
			var newX = point.x
			var newY = point.y
			// The x test is the same for every direction, so only points at or right of the pivot
			// move horizontally.
			when {
				point.x >= mainPivot.x -> newX = point.x + shift.x
			}
			when {
				// Which side of the pivot moves vertically depends on the direction pair:
				// right-and-down and left-and-up move points at or below the pivot's y, and the
				// other two pairs move points at or above it.
				isGoingRight && isGoingDown ->
					when {
						point.y >= mainPivot.y -> newY = point.y + shift.y
					}
				!isGoingRight && isGoingDown ->
					when {
						point.y <= mainPivot.y -> newY = point.y + shift.y
					}
				!isGoingRight ->
					when {
						point.y >= mainPivot.y -> newY = point.y + shift.y
					}
				else ->
					when {
						point.y <= mainPivot.y -> newY = point.y + shift.y
					}
			}
			point.withPosition(newX, newY)
		}
	}

	/**
	 * Horizontal case: every point whose x is at or right of the right-hand end moves by the
	 * delta. For example, (0,0)→(4,0) resized to 6 gives delta 2, so a point at x=4 moves to x=6,
	 * while x=1 stays.
	 */
	private fun createShiftX(selectedLine: Line, lengthDelta: Double): (DrawingPoint) -> DrawingPoint {

		val pivot =
				when {
					selectedLine.isGoingRight -> selectedLine.to
					else -> selectedLine.from
				}

		return { point ->
			when {
				point.x >= pivot.x -> point.moveX(lengthDelta)
				else -> point
			}
		}
	}

	/**
	 * Vertical case, same rule on y, with the pivot chosen by isGoingDown.
	 */
	private fun createShiftY(selectedLine: Line, lengthDelta: Double): (DrawingPoint) -> DrawingPoint {

		val pivot =
				when {
					selectedLine.isGoingDown -> selectedLine.to
					else -> selectedLine.from
				}

		return { point ->
			when {
				point.y >= pivot.y -> point.moveY(lengthDelta)
				else -> point
			}
		}
	}

	fun resizeLine(
			drawingFloorPlanElement: DrawingFloorPlanElement,
			updatedLength: Double
	): DrawingFloorPlanElement {

		val selectedSegment = when (val s = drawingFloorPlanElement.selectedSegment) {
			null -> return drawingFloorPlanElement
			else -> s
		}

		val selectedLine = selectedSegment.toLine()

		// A positive delta lengthens the line and a negative one shortens it, because the shift
		// builders add it as it stands.
		val lengthDelta = updatedLength - selectedLine.length
		return drawingFloorPlanElement.mapPoints(
				when {
					// Horizontal is tested before vertical, and only lines that are neither reach
					// the general adjuster.
					selectedLine.isHorizontal -> createShiftX(selectedLine, lengthDelta)
					selectedLine.isVertical -> createShiftY(selectedLine, lengthDelta)
					else -> createLengthAdjuster(selectedLine, lengthDelta)
				}
		)
	}

	fun resizeLineSymmetric(
			drawingFloorPlanElement: DrawingFloorPlanElement,
			updatedLength: Double
	): DrawingFloorPlanElement {

		val selectedSegment = when (val s = drawingFloorPlanElement.selectedSegment) {
			null -> return drawingFloorPlanElement
			else -> s
		}

		val selectedLine = selectedSegment.toLine()

		// Half of the length change is applied to each end of the line
		val lengthDelta = (updatedLength - selectedLine.length) / 2

		// The argument order swaps with the sign of the delta and abs keeps the distance
		// non-negative. A zero delta takes the else branch with distance 0.
		val (newFromPoint, newToPoint) =
				when {
					lengthDelta > 0 -> GeometryUtils.shiftPerpendicular(
							selectedLine.from,
							selectedLine.to,
							selectedLine.from,
							abs(lengthDelta)
					) to GeometryUtils.shiftPerpendicular(
							selectedLine.to,
							selectedLine.from,
							selectedLine.to,
							abs(lengthDelta)
					)

					else -> GeometryUtils.shiftPerpendicular(
							selectedLine.from,
							selectedLine.from,
							selectedLine.to,
							abs(lengthDelta)
					) to GeometryUtils.shiftPerpendicular(
							selectedLine.to,
							selectedLine.to,
							selectedLine.from,
							abs(lengthDelta)
					)
				}

		// Points are matched by equality with the line's endpoints, so every point equal to an
		// endpoint is replaced. The replacement is built with copy from the old endpoint and cast
		// back to DrawingPoint.
		return drawingFloorPlanElement.mapPoints { point ->
			when (point) {
				selectedLine.from -> selectedLine.from.copy(newFromPoint) as DrawingPoint
				selectedLine.to -> selectedLine.to.copy(newToPoint) as DrawingPoint
				else -> point
			}
		}
	}
}
