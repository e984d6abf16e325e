/*
 * Plane-geometry helpers over Point2 and Line: polygon area and containment, segment and line
 * intersection, projection, rotation, offsets and bounding shapes. Region tests go through toArea,
 * which scales coordinates by 10000 and truncates them to integers for AreaShape; pointsFromArea
 * divides by 10000 to map path vertices back. Point-in-polygon tests use even-odd ray-crossing
 * parity through a CrossingStrategy. Most offset helpers build on offsetVector, which hands sloped
 * lines to offsetForSlope with the perpendicular slope. The object holds no state, so calls need
 * no particular order.
 */
package app.drawing3

import app.drawing.DrawingFloorPlanElement
import app.drawing2.Line
import app.drawing2.Point2
import app.renderer.area.AreaPolygonData
import app.renderer.area.AreaShape
import crossing.CrossingStrategy
import crossing.RayCrossingStrategy
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

object GeometryUtils {
    /**
     * Builds area1 minus (area1 minus area2), which is the part of area1 inside area2, and reports
     * whether that part is non-empty.
     */
    fun areasIntersect(area1: AreaShape, area2: AreaShape): Boolean {
        val intersectionOfAreas = AreaShape(area1)
        intersectionOfAreas.subtract(AreaShape(area1).apply { subtract(area2) })

        return !intersectionOfAreas.isEmpty3
    }

    /**
     * If adding area2 to area1 gives back area2, area1 contributed nothing, so it lies within
     * area2; the emptiness check makes an empty union count as false.
     */
    fun isAreaInside(
        area1: AreaShape, area2: AreaShape,
    ): Boolean {
        val intersectionOfAreas = AreaShape(area1)
        intersectionOfAreas.add(area2)

        return intersectionOfAreas.isSameAs(area2) && !intersectionOfAreas.isEmpty3
    }

    /**
     * True when the shapes share some region and their union matches neither input, so neither
     * shape contains the other.
     */
    fun areasPartiallyOverlap(
        area1: AreaShape, area2: AreaShape,
    ): Boolean {
        val intersectionOfAreas = AreaShape(area1)
        intersectionOfAreas.add(area2)

        return areasIntersect(area1, area2) && !(intersectionOfAreas.isSameAs(area1) ||
                intersectionOfAreas.isSameAs(area2)) && !intersectionOfAreas.isEmpty3
    }

    /**
     * Both shapes are converted by toArea, so the returned union is in the scaled integer units,
     * not the original coordinates.
     */
    fun unionOfShapes(
        shape1: List<Point2>,
        shape2: List<Point2>,
    ): AreaShape {
        val area1 = toArea(shape1)
        val area2 = toArea(shape2)

        area1.add(area2)
        return area1
    }

    /**
     * Exact comparison apart from treating 0.0 and -0.0 as equal; isSamePoint is the tolerant
     * variant.
     */
    fun pointsEqual(
        point1: Point2,
        point2: Point2,
    ): Boolean = compareDoubles(point1.x, point2.x) == 0 && compareDoubles(point1.y, point2.y) == 0

    /**
     * Needs exactly four lines, a right angle at every corner including last-to-first, and
     * opposite sides (0 with 2, 1 with 3) equal within 0.005 as judged by
     * MeasurementConverter.isWithin.
     */
    fun isRectangle(lines: List<Line>): Boolean {
        if (lines.size != 4) return false
        if (!hasAllRightAngles(lines)) return false
        return MeasurementConverter.isWithin(lines[0].length, lines[2].length, 0.005) &&
            MeasurementConverter.isWithin(lines[1].length, lines[3].length, 0.005)
    }

    /**
     * Each line is compared with the next one circularly, so the last is checked against the
     * first. The absolute value lets a turn of -PI/2 pass as well as PI/2.
     */
    fun hasAllRightAngles(lines: List<Line>): Boolean {
        lines.forEachIndexed { index, line1 ->
            // Allowed deviation from a right angle is about one degree
            if (abs(PI / 2 - abs(angleBetweenLines(line1, nextCircular(lines, index)))) > 0.0174533)
                return false
        }
        return true
    }

    /**
     * Calculates the angle between these two lines, normalized to the range -PI to PI
     *
     * @param line1 The first line
     * @param line2 The second line
     * @return The angle between line1 and line2
     */
    fun angleBetweenLines(line1: Line, line2: Line): Double =
        angleBetweenPoints(line1.from, line1.to, line2.from, line2.to)

    /**
     * Calculates the angle between these two lines, normalized to the range -PI to PI
     *
     * @param line1Point1 The first point of the first line
     * @param line1Point2 The second point of the first line
     * @param line2Point1 The first point of the second line
     * @param line2Point2 The second point of the second line
     * @return The angle between the two lines
     */
    fun angleBetweenPoints(
        line1Point1: Point2,
        line1Point2: Point2,
        line2Point1: Point2,
        line2Point2: Point2,
    ): Double {
        val angle1 = atan2(line1Point1.y - line1Point2.y, line1Point1.x - line1Point2.x)
        val angle2 = atan2(line2Point1.y - line2Point2.y, line2Point1.x - line2Point2.x)
        return normalizeAngle(angle1 - angle2)
    }

    /**
     * Forces angles to fit within -PI and PI.
     *
     * @param angle Number to be normalized
     * @return The normalized number
     */
    fun normalizeAngle(angle: Double): Double = atan2(sin(angle), cos(angle))

    /**
     * Index size-1 wraps to 0. The list must not be empty, since Int modulo by zero throws
     * ArithmeticException.
     */
    fun <T> nextCircular(list: List<T>, index: Int): T {
        return list[(index + 1) % list.size]
    }

    /**
     * Only index 0 wraps, to size-1, so index is expected to lie in 0 until size.
     */
    fun <T> previousCircular(list: List<T>, index: Int): T {
        val previousIndex = index - 1
        return list[if (previousIndex < 0) previousIndex + list.size else previousIndex]
    }

    /**
     * Determine if the angle is a right angle, if it is rounded to the nearest whole number
     * If it is 90, it's a right angle
     *
     * @param angleInRad The number to determine if right angle
     * @return true if the angle is a right angle, false if it is not
     */
    fun isRightAngleRadians(angleInRad: Double): Boolean = Math.rint(abs(angleInRad).toDegrees()) == 90.0

    /**
     * Determines if the line is parallel to the other line given
     *
     * @param lineOne The first line
     * @param lineTwo The second line line
     * @return Whether these lines are parallel
     */
    fun areParallel(lineOne: Line, lineTwo: Line): Boolean {
        // Horizontal and vertical pairs are decided before slopes are compared, because a vertical
        // line's slope comes from dividing by zero.
        if (lineOne.isHorizontal && lineTwo.isHorizontal) return true
        return if (lineOne.isVertical && lineTwo.isVertical) true else
            MeasurementConverter.isWithin(lineSlope(lineOne), lineSlope(lineTwo))
    }

    fun isPointInPolygon(
        points: List<Point2>,
        point: Point2,
    ): Boolean = isPointInsidePath(points, point)

    /**
     * Even-odd test: the point counts as inside when a ray from it crosses the path an odd number
     * of times.
     */
    fun isPointInsidePath(
        points: List<Point2>,
        point: Point2,
    ): Boolean = isInsideByCrossings(points, point, RayCrossingStrategy())

    /**
     * Shoelace formula over the closed polygon, returning the absolute value so the winding
     * direction does not matter. Fewer than three points give 0.
     */
    fun polygonArea(
        points: List<Point2>,
    ): Float {
        if (points.isEmpty() || points.size < 3) return 0f

        var area = 0.0

        // j trails i by one and starts at the last index, so the edge from the last point back to
        // the first is included. Example, unit square (0,0),(1,0),(1,1),(0,1): the terms are 0, 0,
        // -2 and 0, giving |-2|/2 = 1.
        var j = points.size - 1

        for (i in 0 until points.size) {
            area += (points[j].x + points[i].x) * (points[j].y - points[i].y)

            j = i
        }

        return abs(area.toFloat()) / 2
    }

    private fun isInsideByCrossings(
        path: List<Point2>,
        point: Point2,
        crossingStrategy: CrossingStrategy,
    ): Boolean {
        // An empty path skips the loop and returns false.
        var isInside = false
        var i = 0
        val len = path.size
        while (i < len) {
            // The modulo pairs the last vertex with the first, closing the path. Each crossing
            // flips the inside flag.
            if (crossingStrategy.isCrossing(
                    path[i], path[(i + 1) % len],
                    point
                )
            ) {
                isInside = !isInside
            }
            i++
        }
        return isInside
    }

    /**
     * Open path, so no segment from the last point back to the first is counted.
     */
    fun pathLength(points: List<Point2>): Double = sumLineLengths(toOpenLines(points))

    /**
     * Sums the lengths of the given lines
     *
     * @return Total length of the lines
     */
    fun sumLineLengths(lines: List<Line>): Double = lines.sumOf { it.length }

    /**
     * n points give n-1 lines; zero or one point gives an empty list.
     */
    fun toOpenLines(points: List<Point2>): List<Line> {
        val lines = mutableListOf<Line>()
        for ((index, point) in points.withIndex()) {
            if (index + 1 < points.size) {
                val nextPoint = points[index + 1]
                lines.add(Line(point, nextPoint))
            }
        }
        return lines
    }

    /**
     * n points give n lines, the last returning to the first. A single point yields one
     * zero-length line from the point to itself; an empty list yields no lines.
     */
    @JvmStatic
    fun toClosedLines(points: List<Point2>): List<Line> {
        val lines = mutableListOf<Line>()
        for ((index, point) in points.withIndex()) {
            if (index + 1 < points.size) {
                val nextPoint = points[index + 1]
                lines.add(Line(point, nextPoint))
            } else if (index + 1 == points.size) {
                val firstPoint = points.first()
                lines.add(Line(point, firstPoint))
            }
        }
        return lines
    }

    /**
     * Finds the centroid of the set of points as the average of their coordinates
     *
     * @return The centroid of the set of points, or null if there are none
     */
    fun centroid(points: List<Point2>): Point2? {
        // Plain mean of the vertices, not the area-weighted centroid of the polygon. The result is
        // built through points[0].at.
        return if (points.isEmpty()) null else points[0].at(points.map(Point2::x).average(), points.map(Point2::y).average())
    }

    /**
     * Moves value toward or away from centerValue by the scale factor. Example: value 10, center
     * 4, scale 0.5 gives 4 + 0.5 * 6 = 7.
     */
    fun scaleValueAround(
        value: Double,
        centerValue: Double,
        scale: Float,
    ): Double = centerValue + scale * (value - centerValue)

    /**
     * Rotates an entire set of points around the centroid of the points
     *
     * @param angle The amount to rotate the set of points by
     * @return The rotated set of points
     */
    fun rotatePoints(points: List<Point2>, angle: Double): List<Point2> {
        // An empty list has no centroid and gives an empty result.
        val originalCentroid = centroid(points) ?: return emptyList()

        // This matrix turns the opposite way from rotateAround for the same angle. Example: angle
        // PI/2 and offset (1,0) from the centroid give offset (0,-1) here, but (0,1) in
        // rotateAround.
        return points.map { rotatePoint ->
            rotatePoint.at(
                originalCentroid.x + (cos(angle) * (rotatePoint.x - originalCentroid.x) +
                    sin(angle) * (rotatePoint.y - originalCentroid.y)),
                originalCentroid.y + (-sin(angle) * (rotatePoint.x - originalCentroid.x) +
                    cos(angle) * (rotatePoint.y - originalCentroid.y)),
            )
        }
    }

    /**
     * Rotates the point around the given center point
     *
     * @param center The point to rotate around
     * @param angle  The amount to rotate the point by
     * @return The rotated point
     */
    fun rotateAround(
        point: Point2,
        center: Point2,
        angle: Double,
    ): Point2 =
        point.at(
            cos(angle) * (point.x - center.x) - sin(
                angle
            ) * (point.y - center.y) + center.x,
            sin(angle) * (point.x - center.x) + cos(angle) * (point.y - center.y) + center.y,
        )

    /**
     * Projects the point onto the line segment, clamped to its end points
     */
    fun projectPointOnLine(point: Point2, line: Line): Point2 {
        // t is the projection parameter along a->b, clamped to 0..1 so the result stays on the
        // segment. Example: line (0,0)->(10,0) and point (4,3) give t = 40/100 = 0.4 and the
        // result (4,0); point (-2,5) gives t = -0.2, clamped to 0, so the result is (0,0).
        val a = line.from
        val b = line.to
        val squaredLength = MeasurementConverter.round(line.length.pow(2), 2)

        // A segment whose rounded squared length is zero returns its start point instead of
        // dividing by zero.
        if (squaredLength == 0.0) {
            return line.from
        }

        val t = (((point.x - a.x) * (b.x - a.x) + (point.y - a.y) * (b.y - a.y)) / squaredLength)
            .coerceIn(0.0, 1.0)

        return Point2(a.x + (b.x - a.x) * t, a.y + t * (b.y - a.y))
    }

    /**
     * An empty list gives 0.0 instead of dividing by zero.
     */
    fun averageDistance(comparisonPoint: Point2, points: List<Point2>): Double =
        if (points.isEmpty()) 0.0 else points.sumOf { distanceBetween(it, comparisonPoint) } / points.size

    /**
     * The test runs on the scaled integer areas, so detail finer than 1/10000 of a unit is lost.
     */
    fun intersects(shape1: List<Point2>, shape2: List<Point2>): Boolean =
        areasIntersect(toArea(shape1), toArea(shape2))

    fun toArea(points: List<Point2>): AreaShape {
        // toInt truncates toward zero. Example: x = 1.23456 becomes 12345, and values beyond the
        // Int range clamp to its limits.
        val shape1X = IntArray(points.size)
        val shape1Y = IntArray(points.size)
        // Area coordinates are integers, so points are scaled up before conversion
        points.forEachIndexed { index1, point ->
            shape1X[index1] = (point.x * 10000.0).toInt()
            shape1Y[index1] = (point.y * 10000.0).toInt()
        }
        return AreaShape(
            AreaPolygonData(
                shape1X,
                shape1Y,
                points.size,
            )
        )
    }

    /**
     * Uses MeasurementConverter.hypotenuse of the x and y differences.
     */
    fun distanceBetween(point1: Point2, point2: Point2): Double =
        MeasurementConverter.hypotenuse(point2.x - point1.x, point2.y - point1.y)

    /**
     * Closed lines are used, so the closing edge is tested against every other edge.
     */
    fun isSelfIntersecting(points: List<Point2>): Boolean = hasIntersectingLines(toClosedLines(points))

    /**
     * Every ordered pair is tested, each line with itself included. A line against itself gives
     * 0/0 in segmentsIntersect, and NaN fails every comparison, so self-pairs never count.
     * Neighbours that only share an end point fall at s or t equal to 0 or 1 and are rejected too.
     */
    fun hasIntersectingLines(lines: List<Line>): Boolean =
        lines.any { currentLine -> lines.any { lineToCheck -> linesIntersect(currentLine, lineToCheck) } }

    fun linesIntersect(line1: Line, line2: Line): Boolean =
        segmentsIntersect(
            line1.from, line1.to,
            line2.from, line2.to
        )

    /**
     * Checks whether two line segments cross each other, excluding their end points
     */
    fun segmentsIntersect(
        line1From: Point2,
        line1To: Point2,
        line2From: Point2,
        line2To: Point2,
    ): Boolean {
        val s1X = line1To.x - line1From.x
        val s1Y = line1To.y - line1From.y
        val s2X = line2To.x - line2From.x
        val s2Y = line2To.y - line2From.y
        // s is the position of the crossing along the second segment and t along the first.
        // Example: (0,0)-(2,2) against (0,2)-(2,0) gives a denominator of -8 and s = t = 0.5, so
        // true. Parallel segments have a zero denominator, giving Infinity or NaN, and are
        // rejected.
        val s = (-s1Y * (line1From.x - line2From.x) + s1X * (line1From.y - line2From.y)) / (-s2X * s1Y + s1X * s2Y)
        val t = (s2X * (line1From.y - line2From.y) - s2Y * (line1From.x - line2From.x)) / (-s2X * s1Y + s1X * s2Y)
        return (s > 0 && s < 1 && t > 0 && t < 1)
    }

    fun isCentroidOnLines(points: List<Point2>, lines: List<Line>, tolerance: Double): Boolean {
        // No points means no centroid, which gives false.
        val centroid = centroid(points) ?: return false
        return isPointOnLines(centroid, lines, tolerance)
    }

    /**
     * Distance is measured to the clamped projection, so points near the extension of a line
     * beyond its ends do not count. The test uses strict less-than.
     */
    fun isPointOnLines(point: Point2, lines: List<Line>, tolerance: Double): Boolean =
        lines.any { line ->
            (abs(signedDistanceToLine(point, line)) < tolerance)
        }

    /**
     * The on-line test accepts the point either way; otherwise isInsideWalls chooses whether
     * inside or outside the wall polygon counts. With false, a point on a wall or outside the
     * polygon passes.
     */
    fun isPointOnOrInsideWalls(
        point: Point2,
        wallsElement: DrawingFloorPlanElement,
        tolerance: Double,
        isInsideWalls: Boolean,
    ): Boolean =
        isPointOnLines(point, wallsElement.lines, tolerance) ||
            isPointInPolygon(wallsElement.points, point) == isInsideWalls

    /**
     * Keeps lines closer than tolerance and returns the nearest one, or null if none qualify. On
     * ties minByOrNull keeps the first in list order.
     */
    fun findClosestLine(
        point: Point2,
        lines: List<Line>,
        tolerance: Double,
    ): Line? = lines.filter { line ->
        abs(signedDistanceToLine(point, line)) < tolerance
    }.minByOrNull { line ->
        abs(signedDistanceToLine(point, line))
    }

    /**
     * Measures to the nearest point of the segment through projectPointOnLine, so a point past an
     * end is measured to that end point.
     */
    fun signedDistanceToLine(point: Point2, line: Line): Double =
        distanceBetween(point, projectPointOnLine(point, line))

    fun isPointOnLine(
        point: Point2,
        line: Line,
    ) = isPointOnSegment(point, line.from, line.to)

    fun isPointOnSegment(
        point: Point2,
        lineFrom: Point2,
        lineTo: Point2,
    ): Boolean {
        // The first two branches handle a point that shares x or y with lineFrom, where a slope
        // would divide by zero or be zero; the result then depends only on lineTo sharing that
        // coordinate. Otherwise the slopes lineFrom->point and point->lineTo must compare exactly
        // equal. Example: (0,0)->(4,2) with point (2,1) has slopes 0.5 and 0.5, so true.
        when {
            compareDoubles(lineFrom.x, point.x) == 0 ->
                if (compareDoubles(lineTo.x, point.x) == 0) return true else return false

            compareDoubles(lineFrom.y, point.y) == 0 ->
                if (compareDoubles(lineTo.y, point.y) == 0) return true else return false

            else -> if (compareDoubles(slopeBetween(lineFrom, point), slopeBetween(point, lineTo)) == 0) return true else return false
        }
    }

    /**
     * For each point, makes two 10000-unit segments heading in opposite directions: in vertical
     * mode toward -y (first list) and +y (second); otherwise toward +x (first) and -x (second).
     * Both lists follow the input order. Example: vertical, point (3,5) gives (3,5)->(3,-9995) and
     * (3,5)->(3,10005).
     */
    fun buildBoundaryLines(
        points: List<Point2>,
        isVertical: Boolean,
    ): Pair<List<Line>, List<Line>> {
        val pair1 = mutableListOf<Line>()
        val pair2 = mutableListOf<Line>()
        val boundaryPair = Pair(
            pair1,
            pair2
        )
        points.forEach { checkPoint ->
            val reveal1 = checkPoint.at(
                if (isVertical) 0.0
                else 10000.0,
                if (isVertical) -10000.0
                else 0.0
            )

            val segment1 = Line(checkPoint, translate(checkPoint, reveal1))
            boundaryPair.first.add(segment1)

            val reveal2 = checkPoint.at(
                if (isVertical) 0.0 else -10000.0,
                if (isVertical) 10000.0 else 0.0
            )

            val segment2 = Line(checkPoint, translate(checkPoint, reveal2))
            boundaryPair.second.add(segment2)
        }
        return boundaryPair
    }

    /**
     * delta is treated as a vector whose components are added to point.
     */
    fun translate(point: Point2, delta: Point2): Point2 =
        point.at(point.x + delta.x, point.y + delta.y)

    /**
     * Moves the point along the direction of the line through the two given points by the given distance
     */
    fun shiftPerpendicular(
        pointToTranslate: Point2,
        linePoint1: Point2,
        linePoint2: Point2,
        distance: Double,
    ): Point2 {
        // The sign of distance picks the direction (linePoint1 toward linePoint2 when positive,
        // the reverse otherwise), and its magnitude is the step length.
        val line = Line(
            if (distance > 0.0) linePoint1 else linePoint2,
            if (distance > 0.0) linePoint2 else linePoint1
        )

        return when {
            line.isHorizontal -> pointToTranslate.at(
                if (line.isGoingRight) pointToTranslate.x + distance.absoluteValue else pointToTranslate.x - distance.absoluteValue,
                pointToTranslate.y
            )

            line.isVertical -> pointToTranslate.at(
                pointToTranslate.x,
                if (line.isGoingDown) {
                    pointToTranslate.y + distance.absoluteValue
                } else {
                    pointToTranslate.y - distance.absoluteValue
                }
            )

            else -> {
                val slope = lineSlope(line)

                // dx = |d|/sqrt(1+m^2) and dy = |m*dx| together have length |d|, and each takes
                // the sign of the line's direction on its axis. Example: (0,0)->(3,4) with d = 5
                // has slope 4/3, so dx = 3 and dy = 4.
                val dx =
                    (distance.absoluteValue / sqrt(1 + slope.pow(2))) * if (line.to.x < line.from.x) -1 else 1
                val dy = (slope * dx).absoluteValue * if (line.to.y < line.from.y) -1 else 1

                pointToTranslate.at(
                    pointToTranslate.x + dx,
                    pointToTranslate.y + dy
                )
            }
        }
    }

    /**
     * A vertical pair divides by zero, giving an infinite slope, or NaN for identical points.
     */
    fun slopeBetween(pointA: Point2, pointB: Point2): Double =
        (pointB.y - pointA.y) / (pointB.x - pointA.x)

    fun lineSlope(line: Line): Double = slopeBetween(line.from, line.to)

    /**
     * A horizontal line gives -1/0, an infinite value; offsetVector deals with horizontal and
     * vertical lines before calling this.
     */
    fun perpendicularSlope(line: Line): Double = -1 / lineSlope(line)

    /**
     * Both signs start at linePoint2. A positive distance moves onward past it, away from
     * linePoint1; a negative one moves back toward linePoint1. Example: (0,0),(6,8) with 5 gives
     * (9,12), and with -5 gives (3,4).
     */
    fun pointAlongLine(
        linePoint1: Point2,
        linePoint2: Point2,
        distance: Double,
    ): Point2 {
        val line = Line(
            if (distance > 0.0) linePoint1 else linePoint2,
            if (distance > 0.0) linePoint2 else linePoint1
        )

        return shiftPerpendicular(
            if (distance > 0.0) line.to else line.from,
            line.from,
            line.to,
            distance.absoluteValue
        )
    }

    /**
     * Returns each point that makes up the area.
     *
     * @return A list of points inside the area
     */
    fun pointsFromArea(area: AreaShape, samplePoint: Point2): List<Point2> =
        mutableListOf<Point2>().also { areaPoints ->
            val pathIterator = area.pathIterator

            // The iterator may write up to three coordinate pairs per segment; only the first
            // pair, the segment's end point, is read here.
            val pathPointData = DoubleArray(6)
            while (!pathIterator.isDone) {
                val currentPathSegment = pathIterator.nextSegment(pathPointData)
                // 0 and 1 are the move-to and line-to segment types
                if (currentPathSegment == 0 || currentPathSegment == 1) {
                    // Dividing by 10000 undoes the scaling in toArea. Points from every subpath go
                    // into this one list, and samplePoint only supplies at.
                    areaPoints.add(
                        samplePoint.at(
                            pathPointData[0] / 10000.0,
                            pathPointData[1] / 10000.0
                        )
                    )
                }
                pathIterator.next()
            }

            // A closing vertex that repeats the first one is dropped, so the ring is not listed
            // twice. The check applies only to three or more points.
            if (areaPoints.size >= 3 &&
                pointsEqual(areaPoints.first(), areaPoints.last())
            ) {
                areaPoints.removeAt(areaPoints.size - 1)
            }
        }

    /**
     * Compares two doubles, treating 0.0 and -0.0 as equal
     */
    private fun compareDoubles(d1: Double, d2: Double): Int {
        // Double.compareTo orders -0.0 below 0.0, so this check makes the two zeros compare equal.
        if (d1 == 0.0 && d2 == -0.0 || d1 == -0.0 && d2 == 0.0) {
            return 0
        }

        return d1.compareTo(d2)
    }

    /**
     * Candidates are lines that strictly cross lineToCut, or whose from point passes isPointOnLine
     * against it. The one whose intersection lies nearest lineToCut.from wins, and a missing
     * intersection ranks last as Double.MAX_VALUE. The result runs from lineToCut.from to that
     * intersection, or is null if there are no candidates or no intersection.
     */
    fun cutLine(lineToCut: Line, lines: List<Line>): Line? {
        val closestLine = lines.filter { line ->
            linesIntersect(lineToCut, line) || isPointOnLine(line.from, lineToCut)
        }.minWithOrNull(object : Comparator<Line> {
            private fun distanceToIntersection(otherLine: Line): Double {
                val intersection = lineIntersection(lineToCut, otherLine) ?: return Double.MAX_VALUE
                return distanceBetween(intersection, lineToCut.from)
            }

            override fun compare(a: Line, b: Line): Int =
                compareDoubles(distanceToIntersection(a), distanceToIntersection(b))
        }) ?: return null

        val intersection = lineIntersection(lineToCut, closestLine) ?: return null
        return Line(lineToCut.from, intersection)
    }

    /**
     * Each line is intersected with the one before it, the first with the last, and each point is
     * rounded by rint. Parallel pairs add nothing, so the result can have fewer points than there
     * are lines.
     */
    fun intersectionPoints(lines: List<Line>): List<Point2> {
        val points = mutableListOf<Point2>()
        for (i in 0 until lines.size) {
            val intersection = lineIntersection(lines[if (i == 0) lines.size - 1 else i - 1], lines[i])
            if (intersection != null) {
                points.add(rint(intersection))
            }
        }
        return points
    }

    /**
     * The four extreme-coordinate helpers return 0.0 for an empty list.
     */
    fun maxX(points: List<Point2>): Double = points.maxWithOrNull(xComparator())?.x ?: 0.0

    fun maxY(points: List<Point2>): Double = points.maxWithOrNull(yComparator())?.y ?: 0.0

    fun minX(points: List<Point2>): Double = points.minWithOrNull(xComparator())?.x ?: 0.0

    fun minY(points: List<Point2>): Double = points.minWithOrNull(yComparator())?.y ?: 0.0

    /**
     * Uses plain compareTo, so -0.0 sorts below 0.0 here, unlike yComparator.
     */
    fun minYPoint(points: List<Point2>): Point2? =
        points.minWithOrNull(Comparator { a, b -> a.y.compareTo(b.y) })

    fun xComparator(): Comparator<Point2> = Comparator { a, b -> compareDoubles(a.x, b.x) }

    fun yComparator(): Comparator<Point2> = Comparator { a, b -> compareDoubles(a.y, b.y) }

    fun midpoint(point1: Point2, point2: Point2): Point2 =
        point1.at((point2.x + point1.x) / 2.0, (point2.y + point1.y) / 2.0)

    fun negate(point: Point2): Point2 = point.at(point.x * -1, point.y * -1)

    /**
     * Both end points move by the same offsetVector, so the result keeps the line's length and
     * direction.
     */
    fun parallelLine(line: Line, distance: Double): Line {
        val offset = offsetVector(line, distance)
        return Line(translate(line.from, offset), translate(line.to, offset))
    }

    /**
     * Builds a parallel line at the given distance, on the side of the line inside or outside the polygon
     */
    fun parallelLineRelativeToPolygon(
        line: Line,
        distance: Double,
        polygonPoints: List<Point2>,
        insidePolygon: Boolean,
    ): Line {
        // A probe at a hundredth of the distance from the midpoint shows whether the positive
        // offset points into the polygon; the offset is negated when that side differs from the
        // one insidePolygon asks for.
        val testOffset = offsetVector(line, distance / 100)
        var offset = offsetVector(line, distance)
        if (isPointInPolygon(polygonPoints, translate(line.midpoint, testOffset))) {
            if (!insidePolygon) {
                offset = negate(offset)
            }
        } else if (insidePolygon) {
            offset = negate(offset)
        }
        return Line(translate(line.from, offset), translate(line.to, offset))
    }

    fun perpendicularLineFromMidpoint(
        line: Line,
        distance: Double,
        outsidePolygon: Boolean,
        polygonPoints: List<Point2>,
    ): Line {
        // The offset is flipped only when the probe lands inside and outsidePolygon is true. With
        // outsidePolygon false, the positive offset is used without any test.
        val testOffset = offsetVector(line, 0.001)
        val offset = offsetVector(line, distance)
        val midpoint = line.midpoint
        val end = translate(
            midpoint,
            if (isPointInPolygon(polygonPoints, translate(midpoint, testOffset)) && outsidePolygon) negate(offset) else offset
        )
        return Line(midpoint, end)
    }

    fun offsetVectorRelativeToPolygon(
        line: Line,
        distance: Double,
        outsidePolygon: Boolean,
        polygonPoints: List<Point2>,
    ): Point2 {
        // Same probe-and-flip rule as perpendicularLineFromMidpoint, but it returns the offset
        // vector instead of a line.
        val testOffset = offsetVector(line, 0.001)
        val offset = offsetVector(line, distance)
        return if (isPointInPolygon(polygonPoints, translate(line.midpoint, testOffset)) && outsidePolygon) negate(offset) else offset
    }

    /**
     * Subtracts PI when the line goes neither right nor down, adds PI when it goes left and down,
     * and otherwise returns the angle unchanged.
     */
    fun adjustAngleForDirection(line: Line, angle: Double): Double {
        if (!line.isGoingRight && !line.isGoingDown) {
            return angle - PI
        }
        return if (!line.isGoingRight && line.isGoingDown) angle + PI else angle
    }

    /**
     * Finds the angle the line creates with a horizontal line
     */
    fun angleWithHorizontal(line: Line): Double {
        // The horizontal reference takes its end points in the same x order as the line. Example:
        // (0,0)->(3,3) uses the reference (0,0)->(3,0); angleBetweenPoints gives -3PI/4 - PI,
        // which normalizes to PI/4.
        val horizontalFrom: Point2
        val horizontalTo: Point2
        if (line.from.y < line.to.y) {
            horizontalFrom = line.from
            horizontalTo = horizontalFrom.at(line.to.x, line.from.y)
        } else {
            horizontalTo = line.to
            horizontalFrom = horizontalTo.at(line.from.x, line.to.y)
        }
        return angleBetweenPoints(line.from, line.to, horizontalFrom, horizontalTo)
    }

    /**
     * l1.from is tested against both ends of l2 first, then l1.to; isSamePoint applies a
     * tolerance, so near-equal end points count as shared.
     */
    fun sharedEndPoint(l1: Line, l2: Line): Point2? {
        if (!isSamePoint(l1.from, l2.from) && !isSamePoint(l1.from, l2.to)) {
            return if (!isSamePoint(l1.to, l2.from) && !isSamePoint(l1.to, l2.to)) null else l1.to
        }
        return l1.from
    }

    /**
     * Returns the offset that moves a point by the given distance along the given slope
     */
    fun offsetForSlope(slope: Double, distance: Double): Point2 {
        // A zero slope or a zero distance returns the zero vector. offsetVector never passes a
        // zero perpendicular slope, because it handles vertical lines itself.
        if (slope == 0.0 || distance == 0.0) {
            return Point2(0.0, 0.0)
        }
        val offsetX = abs(distance / sqrt(1 + slope.pow(2)))
        val offsetY = abs(offsetX * slope)
        // The vector has length |distance|; y takes the sign of distance and x the sign of
        // slope*distance. Example: slope 2 and distance -5 give about (-2.236, -4.472).
        val x = if (slope * distance < 0.0) offsetX * -1.0 else offsetX
        val y = if (distance < 0.0) offsetY * -1.0 else offsetY
        return Point2(x, y)
    }

    /**
     * Tolerant comparison through MeasurementConverter.isWithin's default, unlike the exact
     * pointsEqual.
     */
    fun isSamePoint(pointA: Point2, pointB: Point2): Boolean =
        MeasurementConverter.isWithin(pointA.x, pointB.x) &&
            MeasurementConverter.isWithin(pointA.y, pointB.y)

    /**
     * Returns the box grown by distance on every side, as corners (minX,minY), (maxX,minY),
     * (maxX,maxY), (minX,maxY).
     */
    fun boundingBox(points: List<Point2>, distance: Double): List<Point2> {
        if (points.isEmpty()) {
            return emptyList()
        }
        val firstPoint = points[0]
        val left = minX(points) - distance
        val top = minY(points) - distance
        val right = maxX(points) + distance
        val bottom = maxY(points) + distance
        return listOf(
            firstPoint.at(left, top),
            firstPoint.at(right, top),
            firstPoint.at(right, bottom),
            firstPoint.at(left, bottom),
        )
    }

    fun rectangleAroundLine(line: Line, distance: Double): List<Point2> =
        rectangleAroundLineWithDistances(line, distance, distance, distance, distance)

    fun rectangleAroundLineWithDistances(
        line: Line,
        parallelLine1Distance: Double,
        parallelLine2Distance: Double,
        perpendicularLine1Distance: Double,
        perpendicularLine2Distance: Double,
    ): List<Point2> {
        // The two parallels lie on opposite sides, at +parallelLine1Distance and
        // -parallelLine2Distance.
        val line1 = parallelLine(line, parallelLine1Distance)
        val line2 = parallelLine(line, -parallelLine2Distance)
        // Passing the end points reversed pushes each from end outward past from by
        // perpendicularLine1Distance, and each to end past to by perpendicularLine2Distance. The
        // corners are listed in order around the rectangle.
        val corner1 = shiftPerpendicular(line1.from, line1.to, line1.from, perpendicularLine1Distance)
        val corner4 = shiftPerpendicular(line2.from, line2.to, line2.from, perpendicularLine1Distance)
        val corner2 = shiftPerpendicular(line1.to, line1.from, line1.to, perpendicularLine2Distance)
        val corner3 = shiftPerpendicular(line2.to, line2.from, line2.to, perpendicularLine2Distance)
        return listOf(corner1, corner2, corner3, corner4)
    }

    /**
     * Picks random points within the bounding box until one lies inside the polygon
     */
    fun randomPointInPolygon(points: List<Point2>): Point2 {
        val left = minX(points)
        val right = maxX(points)
        val top = minY(points)
        val bottom = maxY(points)
        val width = right - left
        val height = bottom - top
        var x: Double
        var y: Double
        // The loop has no attempt limit and ends only when a sample lands inside. An empty list
        // fails at points[0].
        do {
            // Samples sit on a 100-step grid from left+width/100 to right, so the left and top
            // edges themselves are never picked. Example: width 50 gives x values from left+0.5 to
            // left+50.
            x = IntRange(1, 100).random(Random) * width / 100.0 + left
            y = IntRange(1, 100).random(Random) * height / 100.0 + top
        } while (!isPointInPolygon(points, points[0].at(x, y)))
        return points[0].at(x, y)
    }

    /**
     * sideSize is the distance from the centre to each edge, so the full side is 2*sideSize.
     */
    fun squareAroundPoint(centerPoint: Point2, sideSize: Double): List<Point2> {
        val points = mutableListOf<Point2>()
        val negativeSide = -sideSize
        points.add(translate(centerPoint, centerPoint.at(negativeSide, negativeSide)))
        points.add(translate(centerPoint, centerPoint.at(negativeSide, sideSize)))
        points.add(translate(centerPoint, centerPoint.at(sideSize, sideSize)))
        points.add(translate(centerPoint, centerPoint.at(sideSize, negativeSide)))
        return points
    }

    /**
     * Returns null only when the point lies exactly on the segment; otherwise gives the vector
     * from the point to its nearest point on the segment.
     */
    fun vectorToLine(point: Point2, line: Line): Point2? {
        if (signedDistanceToLine(point, line) == 0.0) {
            return null
        }
        return vectorBetween(point, projectPointOnLine(point, line))
    }

    fun vectorBetween(point1: Point2, point2: Point2): Point2 =
        point1.at(point2.x - point1.x, point2.y - point1.y)

    /**
     * Gives point1 - point2; the argument order is swapped in the call to vectorBetween.
     */
    fun subtract(point1: Point2, point2: Point2): Point2 = vectorBetween(point2, point1)

    // Receiver forms of the functions above, imported by the renderers.
    fun Line.angle(): Double = angleWithHorizontal(this)

    fun Point2.distance(other: Point2): Double = distanceBetween(this, other)

    fun Line.offsetPointAwayFromPolygon(distance: Double, outsidePolygon: Boolean, polygonPoints: List<Point2>): Point2 =
        offsetVectorRelativeToPolygon(this, distance, outsidePolygon, polygonPoints)

    /**
     * The JVM name keeps this extension from clashing with polygonArea(List<Point2>), which would
     * otherwise compile to the same JVM signature; the same holds for toAreaOf and
     * signedDistanceOf.
     */
    @JvmName("polygonAreaOf")
    fun List<Point2>.polygonArea(): Float = polygonArea(this)

    fun Point2.rotatePointAroundOrigin(center: Point2, angle: Double): Point2 = rotateAround(this, center, angle)

    @JvmName("toAreaOf")
    fun List<Point2>.toArea(): AreaShape = toArea(this)

    @JvmName("signedDistanceOf")
    fun Point2.signedDistanceToLine(line: Line): Double = signedDistanceToLine(this, line)

    /**
     * Rounds each coordinate with MeasurementConverter.round's default.
     */
    fun rint(point: Point2): Point2 =
        point.at(MeasurementConverter.round(point.x), MeasurementConverter.round(point.y))

    /**
     * Returns the offset that moves the line perpendicular to itself by the given distance
     */
    fun offsetVector(line: Line, distance: Double): Point2 {
        // Horizontal and vertical lines get a pure y or pure x offset. Other lines step along the
        // perpendicular slope. Example: (0,0)->(4,4) with distance sqrt(2) has perpendicular slope
        // -1 and gives (-1, 1).
        if (line.isHorizontal) {
            return line.from.at(0.0, distance)
        }
        if (line.isVertical) {
            return line.from.at(distance, 0.0)
        }
        return offsetForSlope(perpendicularSlope(line), distance)
    }

    /**
     * A shared end point is returned first. Otherwise each line is written as a*x + b*y = c and
     * solved by Cramer's rule as an infinite line, so the point may lie beyond both segments.
     * Example: (0,0)->(2,2) and (0,2)->(2,0) give a determinant of -8 and the point (1,1).
     */
    fun lineIntersection(l1: Line, l2: Line): Point2? {
        val sharedPoint = sharedEndPoint(l1, l2)
        if (sharedPoint != null) {
            return sharedPoint
        }
        val a1 = l1.to.y - l1.from.y
        val b1 = l1.from.x - l1.to.x
        val c1 = l1.from.x * a1 + l1.from.y * b1
        val a2 = l2.to.y - l2.from.y
        val b2 = l2.from.x - l2.to.x
        val c2 = l2.from.x * a2 + l2.from.y * b2
        val determinant = a1 * b2 - a2 * b1
        // Parallel lines have no intersection
        if (determinant == 0.0) {
            return null
        }
        return l1.from.at((b2 * c1 - b1 * c2) / determinant, (a1 * c2 - a2 * c1) / determinant)
    }
}
