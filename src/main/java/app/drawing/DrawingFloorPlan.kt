package app.drawing

import app.drawing.move.SegmentTransformer
import app.drawing2.DrawingSize
import app.drawing2.FloorPlanElementTypes
import app.drawing2.Line
import app.drawing2.MeasurementSystem2
import app.drawing2.PlanAttributes
import app.drawing2.PlanElementKind
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectType2
import app.drawing2.Point2
import app.drawing2.SurroundingSpace
import app.drawing3.GeometryUtils
import clearance.ElementGeometry
import clearance.ElementWallTrimmer
import clearance.WallClearanceCalculator
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The plan being edited: the walls, the objects and the selection held in their points' flags.
 * Immutable; every edit returns a new plan.
 */
data class DrawingFloorPlan(
    val walls: DrawingFloorPlanElement = DrawingFloorPlanElement(FloorPlanElementTypes.wall(), emptyList()),
    val objects: List<DrawingFloorPlanElement> = emptyList(),
    val measurementSystem: String = MeasurementSystem2.getMetricSystem(),
    val planAttributes: PlanAttributes = PlanAttributes()
) {
    private val elements: List<DrawingFloorPlanElement> get() = listOf(walls) + objects

    /**
     * Clearance zones left around the walls and the objects.
     */
    val connections: List<DrawingShape> by lazy { WallClearanceCalculator.calculateClearances(walls, objects) }

    /**
     * The cable path from the thermostat to the shower; empty unless the plan has both.
     */
    val connectionPoints: List<DrawingPoint> by lazy {
        val thermostat = objects.firstOrNull { it.type.objectType == PlanObjectType2.THERMOSTAT }
        val shower = objects.firstOrNull { it.type.objectType == PlanObjectType2.SHOWER }
        val from = thermostat?.let { GeometryUtils.centroid(it.points) }
        val to = shower?.let { GeometryUtils.centroid(it.points) }
        if (from == null || to == null) emptyList() else listOf(DrawingPoint(from), DrawingPoint(to))
    }

    /**
     * A plan is valid while the walls enclose an area, no outline crosses itself and every object
     * that is not mounted on a wall lies inside the walls.
     */
    val isValid: Boolean by lazy {
        walls.points.size >= 3 && walls.hasPoints && objects.all { it.hasPoints } &&
            objects.all { it.type.objectType?.isFloorMounted(planAttributes.floorPlanType) == true || it.isInside(walls) }
    }

    /**
     * The plan holds objects and none of them sits on a wall (the object tutorial waits for this).
     */
    val isValidFlag: Boolean
        get() = objects.isNotEmpty() && objects.none { it.type.objectType?.isFloorMounted(planAttributes.floorPlanType) == true }

    val unitSystem: String get() = measurementSystem

    /** The element (walls or an object) holding the current selection. */
    val selectedWall: DrawingFloorPlanElement? by lazy { elements.firstOrNull { it.hasAnyPointSelected } }

    /** The object selected as a whole. */
    val selectedObject: DrawingFloorPlanElement? by lazy {
        objects.firstOrNull { it.points.isNotEmpty() && it.hasSelectedSegment }
    }

    /** The selected point with its neighbours. */
    val selectedWindow: DrawingPointInfo? by lazy { selectedWall?.selectedPointInfo() }

    /** The selected line with the lines before and after it. */
    val selectedDoor: DrawingSegmentInfo? by lazy { selectedWall?.selectedSegmentInfo() }

    /** The selected element and its id: 0 for the walls, 1.. for the objects. */
    val selectedOrder: DrawingElement by lazy {
        val index = objects.indexOfFirst { it.hasAnyPointSelected }
        if (index >= 0) DrawingElement(objects[index], index + 1) else DrawingElement(walls, 0)
    }

    /** Length of the selected line. */
    val selectedRotation: Double? get() = selectedDoor?.segment?.toLine()?.length

    /** Angle of the selected object's first side, in degrees. */
    val rotationDegrees: Int
        get() {
            val line = selectedObject?.lines?.firstOrNull() ?: return 0
            return Math.toDegrees(atan2(line.to.y - line.from.y, line.to.x - line.from.x)).roundToInt()
        }

    /** A point may be deleted: the selected element has more than three points. */
    val isAdjustable: Boolean get() = selectedWindow != null && selectedWall?.hasManyPoints == true

    /** A wall line is selected. */
    val hasDisplayed: Boolean get() = walls.hasAnySegmentSelected
    val isSameLineAsWall: Boolean get() = walls.hasAnySegmentSelected

    /** The selected element is a rectangle, so moves snap without angles. */
    val isRightAngle: Boolean get() = selectedWall?.let { GeometryUtils.isRectangle(it.lines) } ?: true

    /** Something is selected. */
    val hasFixedElements: Boolean get() = selectedWall != null

    /** An object is selected as a whole. */
    val hasNonWallObjects: Boolean get() = selectedObject != null

    /** A line is selected. */
    val hasNonShowerObjects: Boolean get() = selectedDoor != null

    fun hasNoRotationTargets(): Boolean = walls.points.size < 3

    fun getElementsExcluding(excluded: List<DrawingFloorPlanElement>, objectsOnly: Boolean): List<DrawingFloorPlanElement> =
        (if (objectsOnly) objects else elements).filter { element -> excluded.none { it === element } }

    fun findTopElement(): DrawingFloorPlanElement? = selectedObject

    fun findTopLine(): Line? = selectedDoor?.segment?.toLine()

    // --- Hit testing ---

    private fun elementsOf(kind: PlanElementKind): List<DrawingFloorPlanElement> =
        if (kind == PlanElementKind.WALL) listOf(walls) else objects

    fun findPointsNear(position: Point2, distance: Double, kind: PlanElementKind): List<DrawingPoint> =
        elementsOf(kind).flatMap { it.points }
            .filter { GeometryUtils.distanceBetween(it, position) <= distance }
            .sortedBy { GeometryUtils.distanceBetween(it, position) }

    fun findPointNear(position: Point2, distance: Double, kind: PlanElementKind): DrawingPoint? =
        findPointsNear(position, distance, kind).firstOrNull()

    fun hasPointNear(position: Point2, distance: Double, kind: PlanElementKind): Boolean =
        findPointNear(position, distance, kind) != null

    fun findLineNear(position: Point2, distance: Double, kind: PlanElementKind): Line? =
        elementsOf(kind).flatMap { it.lines }
            .map { it to GeometryUtils.distanceBetween(position, GeometryUtils.projectPointOnLine(position, it)) }
            .filter { it.second <= distance }
            .minByOrNull { it.second }?.first

    fun hasLineNear(position: Point2, distance: Double, kind: PlanElementKind): Boolean =
        findLineNear(position, distance, kind) != null

    fun containsPoint(position: Point2): Boolean = objects.any { it.containsPoint(position) }

    fun hasSelectableAtPoint(position: Point2): Boolean = containsPoint(position)

    fun hasSelectedAtPoint(position: Point2): Boolean = selectedObject?.containsPoint(position) == true

    // --- Selection ---

    private fun mapElements(function: (DrawingFloorPlanElement) -> DrawingFloorPlanElement): DrawingFloorPlan =
        copy(walls = function(walls), objects = objects.map(function))

    fun deselectAll(): DrawingFloorPlan = mapElements { it.withoutOffsets() }

    /** Selects the topmost (last drawn) object under the position. */
    fun selectElementAt(position: Point2): DrawingFloorPlan {
        val target = objects.lastOrNull { it.containsPoint(position) } ?: return deselectAll()
        return copy(
            walls = walls.withoutOffsets(),
            objects = objects.map { if (it === target) it.withDefaultSide() else it.withoutOffsets() }
        )
    }

    fun selectPoint(point: DrawingPoint, kind: PlanElementKind): DrawingFloorPlan {
        val cleared = deselectAll()
        val target = cleared.elementsOf(kind).firstOrNull { element -> element.points.any { GeometryUtils.isSamePoint(it, point) } }
            ?: return cleared
        return cleared.mapElements { if (it === target) it.selectPoint(point) else it }
    }

    fun selectLine(line: Line): DrawingFloorPlan {
        val cleared = deselectAll()
        val target = (listOf(cleared.walls) + cleared.objects).lastOrNull { element ->
            element.lines.any { it.isEndpoint(line.from) && it.isEndpoint(line.to) }
        } ?: return cleared
        return cleared.mapElements { if (it === target) it.selectLine(line) else it }
    }

    /** Carries the walls' selection of an earlier plan over to the walls here; a selected object is not carried. */
    fun withSelectedElement(element: DrawingFloorPlanElement): DrawingFloorPlan =
        if (element.type == walls.type) copy(walls = walls.copySelectionFrom(element))
        else this

    /** Keeps the selected points but drops the line selection. */
    fun withSelectedWalls(): DrawingFloorPlan = mapElements { it.clearLineSelection() }

    // --- Edits ---

    private fun mapSelected(function: (DrawingFloorPlanElement) -> DrawingFloorPlanElement): DrawingFloorPlan {
        val selected = selectedWall ?: return this
        return mapElements { if (it === selected) function(it) else it }
    }

    private fun mapSelectedObject(function: (DrawingFloorPlanElement) -> DrawingFloorPlanElement): DrawingFloorPlan {
        val selected = selectedObject ?: return this
        return copy(objects = objects.map { if (it === selected) function(it) else it })
    }

    /** Moves the selected points (and lines) by the transformer's offset. */
    fun applyFunction(transformer: SegmentTransformer): DrawingFloorPlan =
        mapElements { element -> element.transformSegments(transformer).let { it.withPoints(it.points) } }

    fun transformSelected(transformer: canvas.PointTransform): DrawingFloorPlan =
        mapElements { it.transformPointsBy(transformer) }

    /** Maps every element back out of the transform, the inverse of [transformSelected]. */
    fun transformObjects(transformer: canvas.PointTransform): DrawingFloorPlan =
        mapElements { it.transformPoints(transformer) }

    /** Releases the walls' selection, so only the touched object stays selected. */
    fun unlockWindows(): DrawingFloorPlan = copy(walls = walls.withoutOffsets())

    fun extrudeObjects(delta: Point2): DrawingFloorPlan = mapSelected { it.extrude(delta) }

    /**
     * Only one shower and one thermostat fit in a plan.
     */
    fun selectUnitLabel(planObjectType: PlanObjectDefinition): String =
        if ((planObjectType.type == PlanObjectType2.SHOWER || planObjectType.type == PlanObjectType2.THERMOSTAT) &&
            objects.any { it.type.objectType == planObjectType.type }
        ) DrawingRules.notAllowedMultipleObjects else DrawingRules.allowed

    /**
     * Places a new selected object of the given size at the centre of the walls.
     */
    fun addObject(planObjectType: PlanObjectDefinition, size: DrawingSize): DrawingFloorPlan? {
        val center = GeometryUtils.centroid(walls.points) ?: return null
        val clearance = if (measurementSystem == MeasurementSystem2.getMetricSystem()) planObjectType.metricClearance
        else app.content.UnitConverter.inchesToMeters(planObjectType.imperialClearance)
        val element = DrawingFloorPlanElement(
            FloorPlanElementTypes.ofObjectType(planObjectType.type),
            ElementGeometry.rectangleSegments(center, size, clearance),
            isHeated = planObjectType.heated,
            isTiled = planObjectType.tiled
        ).withDefaultSide()
        return deselectAll().let { it.copy(objects = it.objects + element) }
    }

    fun mirrorObjects(mirrored: Boolean): DrawingFloorPlan = mapSelectedObject { it.withMirrored(mirrored) }

    /** Doors and windows on a floor plan stay on the nearest wall. */
    fun alignWindowsToWalls(): DrawingFloorPlan = mapSelectedObject {
        if (it.type.objectType?.isFloorOpening(planAttributes.floorPlanType) == true) ElementWallTrimmer.trimEndpointToWall(it, walls)
        else it
    }

    fun resizeSelectedDimension(resizingWidth: Boolean): DrawingFloorPlan = alignWindowsToWalls()

    /** Deletes the selected object. */
    fun removeUnselected(): DrawingFloorPlan {
        val selected = selectedObject ?: return this
        return copy(objects = objects.filterNot { it === selected })
    }

    fun canFitSize(size: DrawingSize): Boolean = size.width > 0.0 && size.height > 0.0

    fun resizeSelectedElement(size: DrawingSize): DrawingFloorPlan =
        mapSelectedObject { it.fitSize(size, SurroundingSpace(1.0, 1.0, 1.0, 1.0)) }

    /** Adds a point in the middle of the selected line. */
    fun mirrorSelectedElement(): DrawingFloorPlan = mapSelected { it.selectNearestLine() }

    /** Deletes the selected point. */
    fun clearSelectionState(): DrawingFloorPlan = mapSelected { it.removePoint() }

    fun updateLength(length: Double, keepAngles: Boolean): DrawingFloorPlan =
        mapSelected { it.applySegmentResize(length, keepAngles) }

    fun applyHeatOptions(heatOptions: app.drawing2.HeatOptions): DrawingFloorPlan = mapSelected { it.applyHeat(heatOptions) }

    fun offsetWalls(clearance: Double): DrawingFloorPlan = copy(walls = walls.withClearance(clearance))

    /** Rotates the selected object by the angle in radians. */
    fun scaleObjects(rotationDeltaRad: Double): DrawingFloorPlan = mapSelectedObject { it.rotate(rotationDeltaRad) }
}
