/*
 * Converts floor plans between the drawing-side types and the model-side types. Walls are
 * converted as one element and objects element by element, with type, tiled, heated and mirrored
 * flags, plan attributes, and each segment's endpoints and clearance copied across. The
 * measurement system exists only on the drawing side, so it has to be supplied when converting to
 * drawing form and is dropped when converting back. Helpers also turn a closed point list into
 * segments and back.
 */
package clearance

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing.DrawingSegment
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElement
import app.drawing2.FloorPlanSegment
import app.drawing2.Line
import app.drawing2.Point2

object FloorPlanConverter {

	/**
	 * The flag names differ between the two sides (isTiled ↔ tiled and so on), so each field is
	 * mapped by name.
	 */
	private fun toModelElement(drawingFloorPlanElement: DrawingFloorPlanElement): FloorPlanElement {
		return FloorPlanElement(
				type = drawingFloorPlanElement.type,
				segments = drawingFloorPlanElement.segments.run { toModelSegments(this) },
				tiled = drawingFloorPlanElement.isTiled,
				heated = drawingFloorPlanElement.isHeated,
				mirrored = drawingFloorPlanElement.isMirrored
		)
	}

	private fun toDrawingElement(floorPlanElement: FloorPlanElement): DrawingFloorPlanElement {
		return DrawingFloorPlanElement(
				type = floorPlanElement.type,
				segments = toDrawingSegments(floorPlanElement.segments),
				isHeated = floorPlanElement.heated,
				isTiled = floorPlanElement.tiled,
				isMirrored = floorPlanElement.mirrored
		)
	}

	private fun toDrawingSegments(segments: List<FloorPlanSegment>): List<DrawingSegment> {
		return segments
				.map {
					DrawingSegment(
							DrawingPoint(it.from),
							DrawingPoint(it.to),
							it.clearance
					)
				}
	}

	fun toModelFloorPlan(drawingFloorPlan: DrawingFloorPlan): FloorPlan {
		return FloorPlan(
				walls = drawingFloorPlan.run { toModelElement(walls) },
				objects = drawingFloorPlan.run {
					objects.map {
						toModelElement(it)
					}
				},
				planAttributes = drawingFloorPlan.planAttributes
		)
	}

	/**
	 * Builds a closed ring in which the last point links back to the first. For example, points A,
	 * B, C give A→B, B→C, C→A. A single point gives a segment from itself to itself, and an empty
	 * list gives no segments.
	 */
	fun buildSegments(points: List<DrawingPoint>, clearance: Double): List<DrawingSegment> {
		return points.mapIndexed { idx: Int, _ ->
			DrawingSegment(
					points[idx],
					points[
							when (idx) {
								points.size - 1 -> 0
								else -> idx + 1
							}
					],
					clearance
			)
		}
	}

	/**
	 * Keeps only each segment's start, which inverts buildSegments for a closed chain.
	 */
	fun toPoints(segments: List<DrawingSegment>): List<DrawingPoint> {
		return segments.map { it.from }
	}

	fun toModelSegments(drawingSegments: List<DrawingSegment>): List<FloorPlanSegment> {
		return drawingSegments.map {

			FloorPlanSegment(
					Point2(
							it.from),
					Point2(it.to),
					it.clearance
			)
		}
	}

	fun toDrawingFloorPlan(floorPlan: FloorPlan, measurementSystem: String): DrawingFloorPlan {

		return DrawingFloorPlan(
				walls = floorPlan.walls.run { toDrawingElement(this) },
				objects = floorPlan.run {
					objects.map {
						toDrawingElement(it)
					}
				},
				measurementSystem = measurementSystem,
				planAttributes = floorPlan.planAttributes
		)
	}

	/**
	 * True only when both endpoints are DrawingPoint instances flagged isSelectedForLine. Plain
	 * Point2 endpoints give false before any cast is attempted.
	 */
	fun hasDrawingPoints(line: Line): Boolean {
		return line.from is DrawingPoint
				&& line.to is DrawingPoint
				&& (line.from as DrawingPoint).isSelectedForLine &&
				(line.to as DrawingPoint).isSelectedForLine
	}

	fun toDrawingPoints(points: List<Point2>): List<DrawingPoint> {
		return points.map {
			DrawingPoint(it)
		}
	}
}
