/*
 * Turns a drawing floor plan into a rendering model. The walls element and each object go through
 * convertElement, while connections and connectionPoints pass through unchanged as clearanceShapes
 * and thermostatPoints. For each element, buildSegments treats the points as a closed polygon and
 * emits one line from each vertex to the next, with a formatted length label and an angle at the
 * vertex. buildOffsetLines runs only for non-wall elements with selected points: from each line's
 * midpoint it casts a long perpendicular and labels the distance to the nearest line of another
 * element.
 */
package app.floorplan2

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.FloorPlanElementTypes
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import renderer.FormattingService
import clearance.ElementGeometry
import app.rendering.model.RenderingAngle
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingLabel
import app.rendering.model.RenderingLine
import app.rendering.model.RenderingPoint

class DrawingFloorPlanConverter(private val formattingService: FormattingService) : FloorPlanConverter {

    override fun convert(drawingFloorPlan: DrawingFloorPlan): RenderingFloorPlan {

        return RenderingFloorPlan(
            walls = convertElement(drawingFloorPlan.walls, drawingFloorPlan, drawingFloorPlan.measurementSystem),
            objects = drawingFloorPlan.objects.map { convertElement(it, drawingFloorPlan, drawingFloorPlan.measurementSystem) },
            clearanceShapes = drawingFloorPlan.connections,
            thermostatPoints = drawingFloorPlan.connectionPoints
        )
    }

    private fun convertElement(floorPlanElement: DrawingFloorPlanElement, floorPlan: DrawingFloorPlan, measurementSystem: String): RenderingFloorPlanElement {
        return RenderingFloorPlanElement(
            type = floorPlanElement.type,
            lines = buildSegments(floorPlanElement.points, measurementSystem),
            clearancePoints = floorPlanElement.offsetPoints,
            externalDistanceLines = buildOffsetLines(floorPlanElement, floorPlan, measurementSystem),
            isHeated = floorPlanElement.isHeated,
            isTiled = floorPlanElement.isTiled,
            isMirrored = floorPlanElement.isMirrored
        )
    }

    private fun buildSegments(points: List<DrawingPoint>, measurementSystem: String): List<RenderingLine> {
        val segments = mutableListOf<RenderingLine>()
        for (i in points.indices) {

            val vertex = points[i]

            // Wraps to the start for the last vertex: with 4 points, i = 3 gives index 0, which
            // closes the polygon.
            val nextVertex = points[(i + 1).mod(points.size)]
            val lineToNextVertex = Line(vertex, nextVertex)

            // Kotlin mod stays non-negative, so i = 0 with 4 points gives index 3; both adjacent
            // lines start at the vertex.
            val previousVertex = points[(i - 1).mod(points.size)]
            val lineFromPreviousVertex = Line(vertex, previousVertex)

            // When no intersection comes back, the vertex and its outgoing segment are both
            // skipped, so the result can hold fewer lines than there are points; an empty point
            // list yields an empty result.
            val insidePoint = intersectOffsets(points, lineFromPreviousVertex, lineToNextVertex) as DrawingPoint? ?: continue

            // The summed value is formatted with formatAngle and stored as the angle, which is
            // anchored at the vertex and the inside point.
            val distance = sumDistance(vertex, lineFromPreviousVertex, lineToNextVertex, insidePoint)

            val formattedDistance = formattingService.formatAngle(distance)
            val label = RenderingLabel(distance, formattedDistance)
            val renderingAngle = RenderingAngle(distance, label, vertex, insidePoint)
            val drawingPoint = RenderingPoint(vertex.x, vertex.y, vertex.isSelected, vertex.isSelectedForLine, renderingAngle)
            val length = GeometryUtils.distanceBetween(vertex, nextVertex)
            val formattedLength = formattingService.formatMeasurement(length, measurementSystem)
            val lengthLabel = RenderingLabel(length, formattedLength)

            // The package prefix is needed because the bare name FloorPlanConverter resolves to
            // this package's interface.
            segments.add(RenderingLine(drawingPoint, nextVertex, clearance.FloorPlanConverter.hasDrawingPoints(lineToNextVertex), lengthLabel))
        }
        return segments
    }

    private fun intersectOffsets(
        points: List<DrawingPoint>,
        previousAdjacentLine: Line,
        nextAdjacentLine: Line
    ): Point2? {
        val outsideFromPrevious = GeometryUtils.parallelLineRelativeToPolygon(previousAdjacentLine, 0.01, points, true)
        val outsideToNext = GeometryUtils.parallelLineRelativeToPolygon(nextAdjacentLine, 0.01, points, true)
        return GeometryUtils.lineIntersection(outsideFromPrevious, outsideToNext)
    }

    // Sums the angles between each adjacent line and the line from the vertex to the inside point.
    private fun sumDistance(
        vertex: Point2,
        previousAdjacentLine: Line,
        nextAdjacentLine: Line,
        insidePoint: Point2
    ): Double {

        // This line and both adjacent lines start at the vertex, so the two angles together span
        // from the previous edge, past the inside point, to the next edge.
        val line = Line(vertex, insidePoint)
        return GeometryUtils.angleBetweenLines(previousAdjacentLine, line) + GeometryUtils.angleBetweenLines(line, nextAdjacentLine)
    }

    private fun buildOffsetLines(
        floorPlanElement: DrawingFloorPlanElement,
        floorPlan: DrawingFloorPlan,
        measurementSystem: String
    ): List<RenderingLine> {
        // Walls, and any element with no selected points, get no distance lines.
        if (floorPlanElement.type == FloorPlanElementTypes.wall() ||
            !floorPlanElement.hasSelectedPoints
        ) {
            return emptyList()
        }

        val outsideOffsetLines = mutableListOf<RenderingLine>()
        for (line in floorPlanElement.lines) {
            // A perpendicular of length 10000 from the midpoint of each of the element's lines
            // probes for the nearest other element.
            val outsideOffsetLine = GeometryUtils.perpendicularLineFromMidpoint(line, 10000.0, true, floorPlanElement.points)
            val outsideOffsetClosestWall = findClosestLine(floorPlanElement, floorPlan, outsideOffsetLine)
            // Lines whose probe hits nothing are skipped.
            if (outsideOffsetClosestWall == null) {
                continue
            }
            val formattedText = formattingService.formatMeasurement(outsideOffsetClosestWall.length, measurementSystem)
            val renderingLabel = RenderingLabel(outsideOffsetClosestWall.length, formattedText)
            val startPoint = RenderingPoint(outsideOffsetLine.from.x, outsideOffsetLine.from.y)
            // The drawn line runs from the probe's start to the end of the closest hit and is
            // labelled with that hit's formatted length.
            val endPoint = DrawingPoint(outsideOffsetClosestWall.to)
            outsideOffsetLines.add(
                RenderingLine(startPoint, endPoint, false, renderingLabel)
            )
        }
        return outsideOffsetLines
    }

    private fun findClosestLine(
        floorPlanElement: DrawingFloorPlanElement,
        floorPlan: DrawingFloorPlan,
        perpendicularLine: Line
    ): Line? {
        val excludeElements = listOf(floorPlanElement)
        // The element itself is passed for exclusion, so its own edges are not measured against.
        val otherElements = floorPlan.getElementsExcluding(excludeElements, false)
        val allLines = ElementGeometry.findPerpendicularIntersections(otherElements, perpendicularLine)
        // Returns null when there are no intersections; when lengths are equal, the first minimum
        // in the list wins.
        return allLines.minWithOrNull(DistanceComparator)
    }

    private object DistanceComparator : Comparator<Line> {
        override fun compare(a: Line, b: Line): Int {
            return a.length.compareTo(b.length)
        }
    }
}
