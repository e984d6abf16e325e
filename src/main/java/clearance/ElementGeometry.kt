/*
 * Geometry helpers for floor-plan elements: point and circle tests against axis-aligned
 * rectangles, bounding boxes, resizing of an element's points or segments, and rebuilding an
 * element's closed segment loop after a vertex is inserted or removed. Resizing goes through
 * scaleElementPoints, which stretches points relative to the element's corner origin.
 * resizeElement and resizeFromBoundingPoints then translate that scaled result: the first by
 * SurroundingSpace ratios, the second onto a target corner. The perpendicular-line helpers feed
 * findClosestLines, which reduces each side's probe lines to the nearest element intersection.
 */
package clearance

import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing.DrawingSegment
import app.drawing3.GeometryUtils
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing2.SurroundingSpace
import kotlin.math.abs
import sorting.ValueComparator

    object ElementGeometry {
        // --- Containment & Bounding ---

        fun pointTouchesRect(point: Point2, drawingRect: DrawingRect): Boolean {
            // A zero radius reduces the circle test to an inclusive bounds check, so a point lying
            // exactly on an edge counts as touching.
            return circleIntersectsRect(point, 0.0, drawingRect)
        }

        fun boundingRect(points: List<Point2>): DrawingRect? {
            // Fewer than two points give no rectangle, so callers must handle null. Example: (1,5)
            // and (4,2) give origin (1,2) and size 3x3.
            if (points.size < 2) return null
            val xmax = GeometryUtils.maxX(points)
            val ymax = GeometryUtils.maxY(points)
            val xmin = GeometryUtils.minX(points)
            val ymin = GeometryUtils.minY(points)
            // The origin is made through the first point's at(...), not a new DrawingPoint.
            val origin = points[0].at(xmin, ymin)
            val size = DrawingSize(xmax - xmin, ymax - ymin)
            return DrawingRect(origin, size)
        }

        fun boundingSize(points: List<DrawingPoint>): DrawingSize {
            // Unlike boundingRect, this does no subtraction and passes the four extremes, in the
            // order minX, minY, maxX, maxY, to the four-argument DrawingSize constructor.
            return DrawingSize(
                GeometryUtils.minX(points),
                GeometryUtils.minY(points),
                GeometryUtils.maxX(points),
                GeometryUtils.maxY(points)
            )
        }

        fun noPointInside(points: List<Point2>, drawingRect: DrawingRect): Boolean {
            // Edges count as inside, so a point lying on the border makes this false. An empty
            // list gives true.
            return points.none { isPointInside(it, drawingRect) }
        }

        fun allPointsInside(points: List<Point2>, drawingRect: DrawingRect): Boolean {
            // Edges count as inside, so points on the border still pass. An empty list gives true.
            return points.none { isPointOutside(it, drawingRect) }
        }

        // --- Point Tests ---

        fun isPointOutside(point: Point2, drawingRect: DrawingRect): Boolean {
            // Bounds are origin and bottomRight, and every comparison is strict, so a point on the
            // border is not outside. For non-NaN coordinates this is the exact complement of
            // isPointInside.
            return point.x < drawingRect.origin.x ||
                point.x > drawingRect.bottomRight.x ||
                point.y < drawingRect.origin.y ||
                point.y > drawingRect.bottomRight.y
        }

        fun isPointInside(point: Point2, drawingRect: DrawingRect): Boolean {
            return point.x >= drawingRect.origin.x &&
                point.x <= drawingRect.bottomRight.x &&
                point.y >= drawingRect.origin.y &&
                point.y <= drawingRect.bottomRight.y
        }

        // --- Intersection & Collision ---

        fun circleIntersectsRect(
            circleCenter: Point2,
            radius: Double,
            drawingRect: DrawingRect
        ): Boolean {
            val cx = circleCenter.x
            val cy = circleCenter.y
            val x = drawingRect.origin.x
            val y = drawingRect.origin.y
            // Compares the circle's bounding square with the rectangle on each axis, edges
            // included. Example: center (12,12), radius 3, rect (0,0) 10x10 gives 15>=0, 9<=10,
            // 15>=0 and 9<=10, which is true.
            return (
                cx + radius >= x &&
                    cx - radius <= x + drawingRect.width &&
                    cy + radius >= y &&
                    cy - radius <= y + drawingRect.height
                )
        }

        fun findPerpendicularIntersections(
            elements: List<DrawingFloorPlanElement>,
            perpendicularLine: Line
        ): List<Line> {
            // Elements that the probe line does not cut are dropped, so the result can be shorter
            // than elements. Both endpoints of each hit are rounded, which keeps results
            // comparable in findClosestLines.
            return elements.mapNotNull { element ->
                GeometryUtils.cutLine(perpendicularLine, element.lines)
            }.map { Line(it.from.rounded(), it.to.rounded()) }
        }

        // --- Movement & Adjustment ---

        fun calculateCenter(element: DrawingFloorPlanElement): Point2 {
            // The true flag selects the y-axis pair from buildBoundaryLines; .first is the list
            // splitPointsByAxis treats as the top side.
            val boundaryLines = GeometryUtils.buildBoundaryLines(element.points, true).first
            // Requires element.lines to be non-empty. The 10000.0 length is passed through
            // unchanged.
            val centerLineParent = GeometryUtils.perpendicularLineFromMidpoint(
                element.lines[0], 10000.0, true, element.points
            )
            return GeometryUtils.subtract(boundaryLines[0].to, centerLineParent.to)
        }

        fun cornerOffset(
            surroundingSpace: SurroundingSpace,
            sizeDiff: DrawingSize
        ): Point2 {
            // Growth is split by the ratios: a leftRatio of 0.5 with the width growing by 20
            // shifts x by -10, so half the growth goes to the left.
            val xDiff =
                -(surroundingSpace.leftRatio * sizeDiff.width)
            val yDiff =
                -(surroundingSpace.topRatio * sizeDiff.height)
            return DrawingPoint(xDiff, yDiff)
        }

        fun resizeElement(
            drawingFloorPlanElement: DrawingFloorPlanElement,
            newSize: DrawingSize,
            surroundingSpace: SurroundingSpace
        ): DrawingFloorPlanElement {
            // Elements without a corner are returned untouched, because both scaling and the
            // offset need the corner's size.
            val corner = drawingFloorPlanElement.corner ?: return drawingFloorPlanElement
            val scaled = scaleElementPoints(
                drawingFloorPlanElement,
                newSize
            )
            val oldSize = corner.size
            val sizeDiff = DrawingSize(
                newSize.width - oldSize.width,
                newSize.height - oldSize.height
            )
            // Scaling keeps the corner origin fixed, so all growth lands on the right and bottom;
            // this offset moves part of it back to the left and top.
            val offset = cornerOffset(surroundingSpace, sizeDiff)
            return scaled.let { element ->
                element.mapPoints { it.add(offset) }
            }
        }

        fun resizeSegments(
            drawingFloorPlanElement: DrawingFloorPlanElement,
            newSize: DrawingSize,
            surroundingSpace: SurroundingSpace
        ): DrawingFloorPlanElement {
            // An element without a size is returned unchanged. w and h are the growth on each axis
            // and may be negative when shrinking.
            val oldSize = drawingFloorPlanElement.size ?: return drawingFloorPlanElement
            val w = newSize.width - oldSize.width
            val h = newSize.height - oldSize.height

            // Side 0: left(-leftRatio) and right(rightRatio)
            val s0 = drawingFloorPlanElement.segments[0]
            // Segments 0 and 1 must exist. Their directions set the axes along which the width and
            // height changes are pushed.
            val s0l = GeometryUtils.subtract(
                s0.to,
                GeometryUtils.pointAlongLine(s0.from, s0.to, (-surroundingSpace.leftRatio) * w)
            )
            val s0r = GeometryUtils.subtract(
                s0.to,
                GeometryUtils.pointAlongLine(s0.from, s0.to, surroundingSpace.rightRatio * w)
            )

            // Side 1: top(-topRatio) and bottom(bottomRatio)
            val s1 = drawingFloorPlanElement.segments[1]
            val s1t = GeometryUtils.subtract(
                s1.to,
                GeometryUtils.pointAlongLine(s1.from, s1.to, (-surroundingSpace.topRatio) * h)
            )
            val s1b = GeometryUtils.subtract(
                s1.to,
                GeometryUtils.pointAlongLine(s1.from, s1.to, surroundingSpace.bottomRatio * h)
            )

            // Offsets are paired so that each segment's end and the next segment's start get the
            // same sum; for example, segment 0's end and segment 1's start both get s0r+s1t. This
            // keeps the closed outline joined. Segments past index 3 fall through unchanged.
            return drawingFloorPlanElement.mapSegmentsIndexed { index, segment ->
                var from = segment.from
                var to = segment.to
                when (index) {
                    0 -> {
                        from = from.add(s0l).add(s1t)
                        to = to.add(s0r).add(s1t)
                    }

                    1 -> {
                        from = from.add(s0r).add(s1t)
                        to = to.add(s0r).add(s1b)
                    }

                    2 -> {
                        from = from.add(s0r).add(s1b)
                        to = to.add(s0l).add(s1b)
                    }

                    3 -> {
                        from = from.add(s0l).add(s1b)
                        to = to.add(s0l).add(s1t)
                    }
                }
                // Each segment is rebuilt only from its from and to points.
                DrawingSegment(from, to)
            }
        }

        fun scaleElementPoints(
            drawingFloorPlanElement: DrawingFloorPlanElement,
            newSize: DrawingSize
        ): DrawingFloorPlanElement {
            val corner = drawingFloorPlanElement.corner ?: return drawingFloorPlanElement
            val width = corner.width
            val height = corner.height
            val originX = corner.origin.x
            val originY = corner.origin.y

            // Corner width and height must be non-zero, because each ratio divides by them.
            // Example: origin x 0, width 10, point x 5, new width 20 gives ratio 0.5 and new x 10.
            return drawingFloorPlanElement.mapPoints { point ->
                val ratioX = (point.x - originX) / width
                val ratioY = (point.y - originY) / height
                point.at(
                    originX + (newSize.width * ratioX),
                    originY + (newSize.height * ratioY)
                )
            }
        }

        fun resizeFromBoundingPoints(
            drawingFloorPlanElement: DrawingFloorPlanElement,
            newBoundingBoxPoints: List<Point2>
        ): DrawingFloorPlanElement {
            if (drawingFloorPlanElement.corner == null) {
                return drawingFloorPlanElement
            }
            // Exactly four bounding points are needed, because index 2 is read as the corner
            // diagonally opposite index 0.
            if (newBoundingBoxPoints.size != 4) {
                return drawingFloorPlanElement
            }
            // The new size is the absolute diagonal between points 0 and 2, so the winding
            // direction of the target box does not matter.
            val diffpoint = GeometryUtils.subtract(newBoundingBoxPoints[0], newBoundingBoxPoints[2])
            val rescaled = scaleElementPoints(
                drawingFloorPlanElement,
                DrawingSize(abs(diffpoint.x), abs(diffpoint.y))
            )
            // move
            val rescaledCorner = rescaled.corner ?: return drawingFloorPlanElement
            val moved = rescaledCorner.corners[0]
            val diffpoint2 = GeometryUtils.subtract(moved, newBoundingBoxPoints[0])
            // Every point moves by the negated GeometryUtils.subtract result of the rescaled first
            // corner and newBoundingBoxPoints[0], which aligns those two according to that
            // helper's argument order.
            return rescaled.mapPoints { it.move(-diffpoint2.x, -diffpoint2.y) }
        }

        fun findClosestLines(
            topRightBottomLeftVerticesLines: List<List<Line>>,
            elements: List<DrawingFloorPlanElement>
        ): List<Line?> {
            // There is one result per side group, in input order. For each group, the nearest hit
            // of every probe line is found by ValueComparator, and then the nearest of those. The
            // result is null when no line in the group hits any element.
            return topRightBottomLeftVerticesLines.map { pointLines ->
                pointLines.map { perpLine ->
                    findPerpendicularIntersections(elements, perpLine).minWithOrNull(
                        ValueComparator()
                    )
                }.filterNotNull().minWithOrNull(ValueComparator())
            }
        }

        // Boundary lines ordered top, right, bottom, left
        fun splitPointsByAxis(points: List<DrawingPoint>): List<List<Line>> {
            // Each buildBoundaryLines call returns a pair: the y-axis call gives the max and min y
            // lists, and the x-axis call gives the max and min x lists. They are reordered below.
            val (maxYList, minYList) = GeometryUtils.buildBoundaryLines(points, true)
            val (maxXList, minXList) = GeometryUtils.buildBoundaryLines(points, false)
            return listOf(maxYList, maxXList, minYList, minXList)
        }

        fun moveVertices(
            topRightBottomLeftVertices: List<List<Line>>,
            selectedElement: DrawingFloorPlanElement,
            delta: Point2
        ): List<List<Line>> {
            val isRectangle = GeometryUtils.isRectangle(selectedElement.lines)
            // Only rectangles get moved probes. Each line keeps its start and shifts its end by
            // delta. Other shapes get the same list back.
            if (isRectangle) {
                return topRightBottomLeftVertices.map { perpLines ->
                    perpLines.map { perpLine -> Line(perpLine.from, perpLine.to.add(delta)) }
                }
            }
            return topRightBottomLeftVertices
        }

        fun adjustQuadrilateral(
            lines: List<Line>,
            points: List<DrawingPoint>
        ): List<DrawingPoint> {
            // Only four-line rectangles are rebuilt, and points must then hold at least four
            // entries. The first two points are kept, and the others are derived from them.
            if (lines.size == 4 && GeometryUtils.isRectangle(lines)) {
                val firstLine = lines[0]
                val firstPoint = points[0]
                val movedPoint = points[1]
                // The first line is offset by the length of the second side. The third point is
                // then movedPoint translated by that result.
                val adjustedFirstLine = GeometryUtils.offsetVectorRelativeToPolygon(
                    firstLine, lines[1].length, false, points
                )
                val thirdOffset = GeometryUtils.translate(movedPoint, adjustedFirstLine)
                val thirdPoint = points[2].at(thirdOffset.x, thirdOffset.y)
                // The fourth point is the third translated by the subtract result of the first
                // point and movedPoint, which closes the rectangle.
                val fourthOffset = GeometryUtils.translate(
                    thirdPoint,
                    GeometryUtils.subtract(firstPoint, movedPoint)
                )
                return listOf(
                    firstPoint,
                    movedPoint,
                    thirdPoint,
                    points[3].at(fourthOffset.x, fourthOffset.y)
                )
            } else {
                return points
            }
        }

        fun getCornerPoints(element: DrawingFloorPlanElement): List<DrawingPoint> {
            val points = element.points
            if (!GeometryUtils.isRectangle(element.lines)) {
                return points
            }
            // If minYPoint finds nothing, the points are returned as given. The found point is
            // cast to DrawingPoint.
            val topLeft = (GeometryUtils.minYPoint(points) ?: return points) as DrawingPoint
            val topLeftIndex = points.indexOf(topLeft)
            val topRightTemp = GeometryUtils.nextCircular(points, topLeftIndex)
            val bottomLeftTemp = GeometryUtils.previousCircular(points, topLeftIndex)
            // take the neighbour with the smaller or equal y
            val topRight = if (bottomLeftTemp.y <= topRightTemp.y) {
                bottomLeftTemp
            } else {
                topRightTemp
            }
            // Of topLeft and topRight, the one with the smaller x is the start; on equal x,
            // topRight is chosen.
            val bottomLeft = if (topLeft.x < topRight.x) {
                topLeft
            } else {
                topRight
            }
            // Stepping forward three times rotates the list's circular order to begin at
            // bottomLeft. For example, input order A,B,C,D starting at C gives C,D,A,B. indexOf
            // uses the first equal point, so duplicate points start from their first match.
            val bottomRight = GeometryUtils.nextCircular(points, points.indexOf(bottomLeft))
            val right2 = GeometryUtils.nextCircular(points, points.indexOf(bottomRight))
            val right3 = GeometryUtils.nextCircular(points, points.indexOf(right2))
            return listOf(bottomLeft, bottomRight, right2, right3)
        }

        fun buildSegments(
            clearance: Double,
            points: List<DrawingPoint>
        ): List<DrawingSegment> {
            // The modulo joins the last point back to the first, so n points give n segments, all
            // with the same clearance. A single point gives a segment to itself, and an empty list
            // gives none.
            return points.mapIndexed { index, point ->
                DrawingSegment(
                    point,
                    points[(index + 1) % points.size],
                    clearance
                )
            }
        }

        // Returns 4 corners as Points
        fun rectanglePoints(center: Point2, size: DrawingSize): List<DrawingPoint> {
            val hw = size.width / 2.0
            val hh = size.height / 2.0
            // The order is top-left, top-right, bottom-right, bottom-left when y grows downward.
            // Example: center (5,5), size 4x2 gives (3,4), (7,4), (7,6), (3,6).
            return listOf(
                DrawingPoint(
                    x = center.x - hw,
                    y = center.y - hh
                ),
                DrawingPoint(
                    x = center.x + hw,
                    y = center.y - hh
                ),
                DrawingPoint(
                    x = center.x + hw,
                    y = center.y + hh
                ),
                DrawingPoint(
                    x = center.x - hw,
                    y = center.y + hh
                )
            )
        }

        fun rectangleSegments(
            center: Point2,
            size: DrawingSize,
            clearance: Double
        ): List<DrawingSegment> {
            // Yields four segments that close the rectangle, each carrying the given clearance.
            val points = rectanglePoints(center, size)
            return buildSegments(clearance, points)
        }

        fun cornersAround(center: Point2, size: DrawingSize): List<Point2> {
            val hw = size.width / 2.0
            val hh = size.height / 2.0
            val left = center.x - hw
            val top = center.y - hh
            val right = center.x + hw
            val bottom = center.y + hh
            // The corners follow the same order as rectanglePoints, but each is made through
            // center.at rather than as a new DrawingPoint.
            return listOf(
                center.at(left, top),
                center.at(right, top),
                center.at(right, bottom),
                center.at(left, bottom)
            )
        }

        fun addPointToElement(
            pointToAdd: DrawingPoint,
            newPointIndex: Int,
            drawingFloorPlanElement: DrawingFloorPlanElement
        ): DrawingFloorPlanElement {
            val points = mutableListOf<DrawingPoint>()
            points.addAll(drawingFloorPlanElement.points)
            // newPointIndex must lie between 0 and the old point count, or the insert throws.
            points.add(newPointIndex, pointToAdd)
            val clearance: MutableList<DrawingSegment>
            clearance = mutableListOf()
            points.forEachIndexed { index, point ->
                val point2 = points[if (index == points.size - 1) 0 else index + 1]
                // previous line
                val clearance2 = if (index >= newPointIndex) {
                    index - 1
                } else {
                    index
                }
                clearance.add(
                    DrawingSegment(
                        from = point,
                        to = point2,
                        clearance = drawingFloorPlanElement.segments[clearance2].clearance
                    )
                )
            }
            // The new element is built from the recomputed segments and only the type, heating,
            // tiling and mirroring flags.
            return DrawingFloorPlanElement(
                drawingFloorPlanElement.type,
                clearance,
                drawingFloorPlanElement.isHeated,
                drawingFloorPlanElement.isTiled,
                drawingFloorPlanElement.isMirrored)
        }

        fun removePointFromElement(
            pointToRemove: DrawingPoint, drawingFloorPlanElement: DrawingFloorPlanElement): DrawingFloorPlanElement {
            val points = ArrayList<DrawingPoint>()
            points.addAll(drawingFloorPlanElement.points)
            // indexOf and remove both act on the first equal point.
            val removedIndex = points.indexOf(pointToRemove)
            points.remove(pointToRemove)
            val clearance: MutableList<DrawingSegment>
            clearance = mutableListOf()
            points.forEachIndexed { index, point ->
                val nextPoint = points[if (index == points.size - 1) 0 else index + 1]
                // segments from the removed point on are shifted by one
                clearance.add(
                    DrawingSegment(
                        from = point,
                        to = nextPoint,
                        clearance = drawingFloorPlanElement.segments[if (index >= removedIndex) {
                            index + 1
                        } else {
                            index
                        }].clearance
                    )
                )
            }
            // As in addPointToElement, only the type and the three flags are carried into the new
            // element.
            return DrawingFloorPlanElement(
                drawingFloorPlanElement.type,
                clearance,
                drawingFloorPlanElement.isHeated,
                drawingFloorPlanElement.isTiled,
                drawingFloorPlanElement.isMirrored)
        }
    }
