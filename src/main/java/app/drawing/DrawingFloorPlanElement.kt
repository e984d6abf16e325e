/*
 * Models one closed floor-plan polygon as an immutable list of segments, each joining a point to
 * the next, plus a type and heated, tiled and mirrored flags. Points, closed lines, boundary area,
 * size, centroid and clearance offsets are derived lazily from the segments once per instance, so
 * every edit returns a new copy through copy, mapSegments or withPoints instead of mutating.
 * Selection lives in the points' own flags at three levels: whole element, line (both ends of a
 * segment flagged for line) and single point. The select and clear methods rewrite those flags on
 * every segment end. Point-list edits go through createSegments, which re-closes the ring and
 * keeps each position's clearance.
 */
package app.drawing

import app.drawing.move.SegmentTransformer
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.FloorPlanElementType
import app.drawing2.HeatOptions
import app.drawing2.Line
import app.drawing2.PlanType
import app.drawing2.Point2
import app.drawing2.SurroundingSpace
import app.drawing3.GeometryUtils
import app.drawing3.SegmentClearance
import app.renderer.area.AreaShape
import canvas.PointTransform
import clearance.ElementGeometry
import clearance.ElementResizer
import clearance.FloorPlanConverter

data class DrawingFloorPlanElement(
    val type: FloorPlanElementType,
    val segments: List<DrawingSegment>,
    val isHeated: Boolean = false,
    val isTiled: Boolean  = true,
    val isMirrored: Boolean  = false
) : Selection {
    /**
     * Every other lazy value builds on this list, and a lazy value is fixed for the life of the
     * instance, so geometry changes must always produce a new copy.
     */
    val points: List<DrawingPoint> by lazy { FloorPlanConverter.toPoints(segments) }
    val boundary: AreaShape by lazy { GeometryUtils.toArea(points) }

    val firstLineLength: Double
        get() {
            // With no points there are no lines, giving 0.0; otherwise only lines[0] is used: its
            // angle with the horizontal, passed through adjustAngleForDirection for that line.
            if (lines.isEmpty()) return 0.0
            val line = lines[0]
            return GeometryUtils.adjustAngleForDirection(line, GeometryUtils.angleWithHorizontal(line))
        }
    /**
     * Declared after firstLineLength but lazy, so it is built on first read rather than in
     * declaration order; the closed list includes the edge from the last point back to the first.
     */
    val lines: List<Line> by lazy { GeometryUtils.toClosedLines(points) }
    val offsetPoints: List<DrawingPoint> by lazy {
        // Which side the clearance lies on is chosen by type.isClearanceInside; each result is
        // cast to DrawingPoint, so computeClearance must return DrawingPoint instances or the cast
        // throws.
        SegmentClearance.computeClearance(segments, points, type.isClearanceInside).map { it as DrawingPoint }
    }
    val size: DrawingSize? by lazy {
        // For a rectangle, width and height are the first two edge lengths, so edges of 4 and 3
        // give DrawingSize(4, 3) even when the rectangle is rotated; otherwise the bounding
        // rectangle's size, or null when boundingRect gives none.
        if (GeometryUtils.isRectangle(lines)) DrawingSize(lines[0].length, lines[1].length)
        else ElementGeometry.boundingRect(points)?.size
    }
    /**
     * Not lazy, so the polygon area is recomputed on every read; isInside compares these values.
     */
    val width: Float get() = GeometryUtils.polygonArea(points)
    val corner: DrawingRect? by lazy { ElementGeometry.boundingRect(points) }

    val centroid: Point2? by lazy {
        // Rectangles use the polygon centroid; any other shape uses the bounding rectangle's
        // center, or null when there is no bounding rectangle.
        if (GeometryUtils.isRectangle(lines)) GeometryUtils.centroid(points) else corner?.center
    }
    /**
     * The first segment whose two ends are both flagged for line selection; extrude,
     * selectedSegmentInfo and hasAngledSegments use the same test.
     */
    val selectedSegment: DrawingSegment? by lazy { segments.firstOrNull { it.isBothSelectedForLine() } }
    val anchor: Point2? by lazy {
        // Null when no segment is selected; otherwise the selected side is offset by
        // anchorOffset() relative to the polygon's points.
        selectedSegment?.let { side -> GeometryUtils.offsetVectorRelativeToPolygon(side.toLine(), anchorOffset(), true, points) }
    }

    // The extruded side starts one millimetre out from the selected side.
    private fun anchorOffset(): Double = 0.001

    /**
     * Counts either kind of point flag; applyHeat does nothing unless this is true.
     */
    val hasAnyPointSelected by lazy { points.any { it.isSelectedForLine || it.isSelected } }
    val hasAnySegmentSelected by lazy { segments.any { it.isBothSelectedForLine() } }

    /**
     * These Selection overrides return the lazy properties of the same name, so repeated calls do
     * not rescan the points.
     */
    override fun hasSelectedSegment(): Boolean = hasSelectedSegment

    override fun hasAnySegmentSelected(): Boolean = hasAnySegmentSelected

    override fun hasAnyPointSelected(): Boolean = hasAnyPointSelected

    /**
     * removePoint checks this so that a point is only ever removed while more than three remain,
     * leaving at least a triangle.
     */
    val hasManyPoints by lazy { points.size > 3 }

    /**
     * Both this and hasMatchingPlan also require the whole element to be selected, whereas hasPlan
     * and hasPlanType look only at the type.
     */
    fun hasAllowedPlan(planType: PlanType): Boolean =
        hasSelectedSegment && type.appliesTo(planType)

    /**
     * A null objectType gives false here and in hasPlanType.
     */
    fun hasPlan(planType: PlanType): Boolean =
        type.objectType?.isValidFor(planType) == true

    fun hasMatchingPlan(planType: PlanType): Boolean =
        hasSelectedSegment && type.hasObjectFor(planType)

    fun hasPlanType(planType: PlanType): Boolean =
        type.objectType?.let { it.isFloorMounted(planType) } ?: false

    /**
     * True only when every point has isSelected, which is the state withSelectedElement leaves
     * when all ends match; an empty point list also gives true.
     */
    val hasSelectedSegment: Boolean by lazy { points.all { it.isSelected } }
    val hasSelectedPoints by lazy { points.any { it.isSelected } }

    fun overlaps(otherElement: DrawingFloorPlanElement): Boolean {
        // An element never overlaps itself by identity, but a different instance with equal points
        // counts as overlapping before any area test runs.
        if (this === otherElement) return false
        return points == otherElement.points || GeometryUtils.areasIntersect(boundary, otherElement.boundary)
    }

    fun isInside(otherElement: DrawingFloorPlanElement): Boolean =
        width < otherElement.width && GeometryUtils.isAreaInside(boundary, otherElement.boundary)

    fun containsPoint(point: Point2): Boolean = GeometryUtils.isPointInPolygon(points, point)

    fun withSelectedElement(elementToSelect: DrawingFloorPlanElement): DrawingFloorPlanElement {
        // Each end is flagged selected when it is an endpoint of any segment of the other element,
        // and unflagged otherwise, so every ref is rewritten.
        val selectedLines = elementToSelect.segments.map { it.toLine() }
        return mapSegments { seg ->
            DrawingSegment(
                seg.from.withSelected(selectedLines.any { it.isEndpoint(seg.from) }),
                seg.to.withSelected(selectedLines.any { it.isEndpoint(seg.to) }),
                seg.clearance
            )
        }
    }

    /**
     * Only ends lying on lineToSelect's endpoints get the line flag; a neighbouring segment shares
     * one such end, so only the matching segment ends up with both flagged.
     */
    fun selectLine(lineToSelect: Line): DrawingFloorPlanElement {
        return mapSegments { seg ->
            DrawingSegment(
                seg.from.withSelectedForLine(lineToSelect.isEndpoint(seg.from)),
                seg.to.withSelectedForLine(lineToSelect.isEndpoint(seg.to)),
                seg.clearance
            )
        }
    }

    /**
     * Point-selection flags and clearance are kept; only the line flags are cleared.
     */
    fun clearLineSelection(): DrawingFloorPlanElement {
        return mapSegments { seg ->
            DrawingSegment(seg.from.withSelectedForLine(false), seg.to.withSelectedForLine(false), seg.clearance)
        }
    }

    /**
     * Uses the first closed line that FloorPlanConverter.hasDrawingPoints accepts, not a distance
     * test; with none the element is returned unchanged.
     */
    fun selectNearestLine(): DrawingFloorPlanElement {
        val line = lines.firstOrNull { FloorPlanConverter.hasDrawingPoints(it) } ?: return this
        val points = points.toMutableList()
        val midpoint = line.midpoint
        // позиция сразу после начальной точки линии, -1 если точка не найдена
        val index = points.indexOfFirst { it == line.from }.let { if (it == -1) -1 else it + 1 }

        // The new midpoint arrives already selected, so selectedPoint and removePoint see it right
        // after this call.
        val midpointDP = DrawingPoint(
            x = midpoint.x,
            y = midpoint.y,
            isSelected = true
        )

        // For example, if line.from sits at index 2, the midpoint is passed with index 3; if not
        // found, -1 is passed as is.
        return ElementGeometry.addPointToElement(midpointDP, index, this)
    }

    fun selectPoint(pointToSelect: DrawingPoint): DrawingFloorPlanElement {
        return mapSegments { seg ->
            DrawingSegment(
                seg.from.withSelected(GeometryUtils.isSamePoint(pointToSelect, seg.from)),
                seg.to.withSelected(GeometryUtils.isSamePoint(pointToSelect, seg.to)),
                seg.clearance
            )
        }
    }

    /**
     * Priority is whole element, then selected line, then selected point; with none of these the
     * element is returned unchanged.
     */
    fun copySelectionFrom(otherElement: DrawingFloorPlanElement): DrawingFloorPlanElement {
        if (otherElement.hasSelectedSegment) return withSelectedElement(otherElement)
        val segment = otherElement.selectedSegment
        if (segment != null) return selectLine(segment.toLine())
        val point = otherElement.selectedPoint
        return if (point != null) selectPoint(point) else this
    }

    fun removePoint(): DrawingFloorPlanElement {
        if (!hasManyPoints) return this

        // Only the first selected point is removed, even when several are flagged.
        val selectedPoint = points.firstOrNull { it.isSelected } ?: return this
        return ElementGeometry.removePointFromElement(selectedPoint, this)
    }

    /**
     * Returns the first selected point with its neighbours and index, or null when no point is
     * selected.
     */
    fun selectedPointInfo(): DrawingPointInfo? {
        for (index in points.indices) {
            val point = points[index]
            if (point.isSelected) {
                val next = GeometryUtils.nextCircular(points, index)
                val previous = GeometryUtils.previousCircular(points, index)
                return DrawingPointInfo(point, previous, next, index)
            }
        }
        return null
    }

    /**
     * Same scan over segments as selectedPointInfo, but the index is not returned.
     */
    fun selectedSegmentInfo(): DrawingSegmentInfo? {
        for (index in segments.indices) {
            val segment = segments[index]
            if (segment.isBothSelectedForLine()) {
                val next = GeometryUtils.nextCircular(segments, index)
                val previous = GeometryUtils.previousCircular(segments, index)
                return DrawingSegmentInfo(segment, previous, next)
            }
        }
        return null
    }

    val selectedPoint: DrawingPoint? by lazy { points.firstOrNull { it.isSelected } }
    /**
     * True when the polygon does not cross itself.
     */
    val hasPoints: Boolean by lazy { !GeometryUtils.isSelfIntersecting(points) }
    val hasAngledSegments: Boolean by lazy {
        var result = false
        if (hasAnySegmentSelected) {
            // результат определяет последний выделенный сегмент
            for (index in segments.indices) {
                val segment = segments[index]
                if (segment.isBothSelectedForLine()) {
                    // True when the selected segment is parallel to either neighbour; stays false
                    // when no segment is selected.
                    result = GeometryUtils.areParallel(segment.toLine(), GeometryUtils.nextCircular(segments, index).toLine()) ||
                        GeometryUtils.areParallel(segment.toLine(), GeometryUtils.previousCircular(segments, index).toLine())
                }
            }
        }
        result
    }

    /**
     * The largest clearance among the segments, or 0.0 when there are none.
     */
    val maxLength: Double by lazy { segments.maxByOrNull { it.clearance }?.clearance ?: 0.0 }
    fun withMirrored(newMirrored: Boolean): DrawingFloorPlanElement = copy(isMirrored = newMirrored)

    fun adjustWalls(): DrawingFloorPlanElement {
        // A rectangle is first rebuilt from its corner points, so adjustQuadrilateral then works
        // on that rebuilt element's lines and points, not on the original ones.
        val element = if (GeometryUtils.isRectangle(lines)) withPoints(ElementGeometry.getCornerPoints(this)) else this
        return element.withPoints(ElementGeometry.adjustQuadrilateral(element.lines, element.points))
    }

    fun applyHeat(heatOptions: HeatOptions): DrawingFloorPlanElement {
        // With no point selected, flags and clearances stay as they are; otherwise the heat and
        // tile flags apply to the whole element, mirroring is reset, and only line-selected
        // segments get the new clearance.
        if (!hasAnyPointSelected) return this

        return copy(
            isHeated = heatOptions.heated,
            isTiled = heatOptions.tiled,
            isMirrored = false,
            segments = segments.map { seg ->
                if (!seg.isBothSelectedForLine()) return@map seg

                seg.withClearance(heatOptions.clearance)
            }
        )
    }

    fun extrude(extrusionDelta: Point2): DrawingFloorPlanElement {
        var selectedSegment: DrawingSegment? = null
        var fromLine: DrawingSegment? = null
        var toLine: DrawingSegment? = null

        // Only the first line-selected segment is extruded; its circular neighbours are used below
        // to drop points left redundant.
        for (index in segments.indices) {
            val segment = segments[index]
            if (segment.isBothSelectedForLine()) {
                selectedSegment = segment
                fromLine = GeometryUtils.previousCircular(segments, index)
                toLine = GeometryUtils.nextCircular(segments, index)
                break
            }
        }

        val segment = selectedSegment
        val previous = fromLine
        val next = toLine
        if (segment == null || previous == null || next == null) return this

        val a = segment.from
        val b = segment.to
        val c = a.add(extrusionDelta)
        // The pushed-out copies c and d of the side's ends, moved by the same delta, become the
        // new outer side.
        val d = b.add(extrusionDelta)
        // Both new points are inserted at the position just after a, d first and then c.
        val index = points.indexOf(a) + 1
        var modified = ElementGeometry.addPointToElement(c, index, ElementGeometry.addPointToElement(d, index, this))

        // When the new edge from d back to b runs parallel to the following segment, b is removed;
        // otherwise a is checked against the preceding segment, and at most one point is removed.
        if (GeometryUtils.areParallel(Line(d, b), next.toLine())) {
            modified = ElementGeometry.removePointFromElement(b, modified)
        } else if (GeometryUtils.areParallel(Line(c, a), previous.toLine())) {
            modified = ElementGeometry.removePointFromElement(a, modified)
        }

        // The new outer side is selected, so a following extrude call pushes it out again.
        return modified.selectLine(Line(c, d))
    }

    fun transformPointsBy(transformationController: PointTransform): DrawingFloorPlanElement {
        // Applies the forward transform; transformPoints below applies the inverse, and both
        // rebuild segments through withPoints.
        val transformed = transformationController.transformPoints(points)

        return withPoints(transformed)
    }

    fun transformPoints(transformationController: PointTransform): DrawingFloorPlanElement {
        val original = transformationController.inverseTransformPoints(points)

        return withPoints(original)
    }

    fun transformSegments(function: SegmentTransformer): DrawingFloorPlanElement {
        // Each segment is replaced with whatever the transformer returns; points are not rebuilt,
        // so the segments must still join end to start.
        return copy(segments = segments.map { function.transformSegment(it) })
    }

    /**
     * The default center is the centroid at call time; if it is null the element is returned
     * unchanged, and clearances are kept.
     */
    fun rotate(angle: Double, objectCenter: Point2? = GeometryUtils.centroid(points)): DrawingFloorPlanElement {
        val center = objectCenter ?: return this
        return mapSegments { s ->
            DrawingSegment(
                s.from.rotateAround(center, angle),
                s.to.rotateAround(center, angle),
                s.clearance
            )
        }
    }

    fun applySegmentResize(updatedLength: Double, keepAngles: Boolean): DrawingFloorPlanElement {
        // keepAngles picks resizeLine; otherwise the symmetric resize is used.
        return if (keepAngles) ElementResizer.resizeLine(this, updatedLength)
        else ElementResizer.resizeLineSymmetric(this, updatedLength)
    }

    fun fitSize(size: DrawingSize, surroundingSpace: SurroundingSpace): DrawingFloorPlanElement {
        // Rectangles are resized by their segments, any other shape as a whole element, with the
        // same size and surrounding space.
        return if (GeometryUtils.isRectangle(lines)) ElementGeometry.resizeSegments(this, size, surroundingSpace)
        else ElementGeometry.resizeElement(this, size, surroundingSpace)
    }

    fun withClearance(newClearance: Double): DrawingFloorPlanElement {
        return mapSegments { seg -> seg.withClearance(newClearance) }
    }

    fun withBoundingBox(newBoundingBoxPoints: List<Point2>): DrawingFloorPlanElement {
        return ElementGeometry.resizeFromBoundingPoints(this, newBoundingBoxPoints)
    }

    fun withoutOffsets(): DrawingFloorPlanElement {
        // Resets every end with withNoneSelected while keeping positions and clearances.
        return mapSegments { seg ->
            DrawingSegment(
                seg.from.withNoneSelected(),
                seg.to.withNoneSelected(),
                seg.clearance
            )
        }
    }

    fun withSideDeltas(leftSideDelta: Double, rightSideDelta: Double): DrawingFloorPlanElement {
        // Reads segments 0 and 2 as opposite sides and builds exactly four points, so it expects
        // four points: point 0 and 3 move by leftSideDelta, points 1 and 2 by rightSideDelta.
        val leftSide = segments[0]
        val rightSide = segments[2]

        val updatedPoints = listOf(
            GeometryUtils.shiftPerpendicular(leftSide.from, leftSide.to, leftSide.from, leftSideDelta),
            GeometryUtils.shiftPerpendicular(leftSide.to, leftSide.from, leftSide.to, rightSideDelta),
            GeometryUtils.shiftPerpendicular(rightSide.from, rightSide.to, rightSide.from, rightSideDelta),
            GeometryUtils.shiftPerpendicular(rightSide.to, rightSide.from, rightSide.to, leftSideDelta)
        )

        return mapPointsIndexed { index, drawingPoint ->
            drawingPoint.withPosition(updatedPoints[index].x, updatedPoints[index].y)
        }
    }

    fun withSidesDelta(leftSideDelta: Double, rightSideDelta: Double, heightDiff: Double): DrawingFloorPlanElement {
        // The guard accepts exactly four segments, matching the four entries of updatedPoints
        // indexed by point position.
        if (segments.size != 4) return this

        val first = segments[0]
        val second = segments[1]
        val third = segments[2]
        val fourth = segments[3]

        // The third side's ends are shifted first, then each is moved perpendicular to the
        // adjacent side by heightDiff to give points 2 and 3.
        val thirdRight = GeometryUtils.shiftPerpendicular(third.from, third.to, third.from, rightSideDelta)
        val thirdLeft = GeometryUtils.shiftPerpendicular(third.to, third.from, third.to, leftSideDelta)
        val raisedRight = GeometryUtils.shiftPerpendicular(thirdRight, second.from, second.to, heightDiff)
        val raisedLeft = GeometryUtils.shiftPerpendicular(thirdLeft, fourth.to, fourth.from, heightDiff)

        val updatedPoints = listOf(
            GeometryUtils.shiftPerpendicular(first.from, first.to, first.from, leftSideDelta),
            GeometryUtils.shiftPerpendicular(first.to, first.from, first.to, rightSideDelta),
            raisedRight,
            raisedLeft
        )

        return mapPointsIndexed { index, drawingPoint ->
            drawingPoint.withPosition(updatedPoints[index].x, updatedPoints[index].y)
        }
    }

    fun withDefaultSide(): DrawingFloorPlanElement {
        // Marks both flags on every end, so the whole element and every segment count as selected.
        return mapSegments { seg ->
            DrawingSegment(
                seg.from.withBothSelected(),
                seg.to.withBothSelected(),
                seg.clearance
            )
        }
    }

    /**
     * Compares signed distances, so a line with a negative distance ranks before any with a
     * positive one; null when there are no lines.
     */
    fun findNearestLine(point: Point2): Line? = lines.minWithOrNull { first, second ->
        GeometryUtils.signedDistanceToLine(point, first).compareTo(GeometryUtils.signedDistanceToLine(point, second))
    }

    fun mapSegmentsIndexed(function: (index: Int, DrawingSegment) -> DrawingSegment): DrawingFloorPlanElement {
        return copy(segments = segments.mapIndexed(function))
    }

    fun mapSegments(function: (DrawingSegment) -> DrawingSegment): DrawingFloorPlanElement {
        return copy(segments = segments.map(function))
    }

    fun withPoints(points: List<Point2>): DrawingFloorPlanElement {
        // Clearances come from the current segments by position, so the new list must not have
        // more points than there are segments.
        val segments = createSegments(points)

        return this.copy(segments = segments)
    }

    fun mapPoints(function: (DrawingPoint) -> DrawingPoint): DrawingFloorPlanElement {
        // Maps the current points and rebuilds the closed ring from the results.
        val deltas = points.map(function)

        val segments = createSegments(deltas)

        return this.copy(segments = segments)
    }

    fun mapPointsIndexed(function: (index: Int, DrawingPoint) -> DrawingPoint): DrawingFloorPlanElement {
        val deltas = points.mapIndexed(function)

        val segments = createSegments(deltas)

        return this.copy(segments = segments)
    }

    /**
     * For points p0, p1, p2 this gives p0–p1, p1–p2 and p2–p0, with clearance taken from segments
     * at the same index; an empty list gives no segments, and each point must be a DrawingPoint or
     * the cast throws.
     */
    private fun createSegments(newPoints: List<Point2>): List<DrawingSegment> {
        val result = mutableListOf<DrawingSegment>()
        for (index in newPoints.indices) {
            // последняя точка соединяется с первой
            val nextIndex = if (index == newPoints.size - 1) 0 else index + 1
            val from = newPoints[index] as DrawingPoint
            val to = newPoints[nextIndex] as DrawingPoint
            result.add(DrawingSegment(from, to, segments[index].clearance))
        }
        return result
    }
}
