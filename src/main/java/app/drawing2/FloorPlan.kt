/*
 * Holds a room as one wall element, a list of placed objects and plan attributes, and answers area
 * and heating questions about it. Areas come from GeometryUtils.polygonArea over element vertices.
 * Shower checks go through showers(), while findObject returns only the first match. Every
 * transformation builds a new FloorPlan that keeps walls and attributes and filters or maps
 * objects.
 */
package app.drawing2

import app.drawing.DrawingPoint
import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter
import app.renderer.area.AreaShape
import clearance.FloorPlanConverter

data class FloorPlan(
    val walls: FloorPlanElement,
    val objects: List<FloorPlanElement> = emptyList(),
    val planAttributes: PlanAttributes = PlanAttributes()
) {
    /**
     * Walls and attributes are kept; an object stays only if its objectType equals some
     * definition's type, so empty definitions remove every object.
     */
    fun filterByObjectTypes(planObjectTypes: ObjectTypeListModel): FloorPlan {
        return FloorPlan(
            walls,
            objects.filter { obj ->
                planObjectTypes.definitions().any { it.type == obj.type.objectType }
            },
            planAttributes
        )
    }

    fun hasObjectType(objectType: PlanObjectType2): Boolean =
        findObject(objectType) != null

    /**
     * Sums the polygon area of each object that is not tiled and has vertices; tiled or
     * vertex-less objects add 0.
     */
    private fun perimeterLength(): Float =
        objects.fold(0f) { acc, obj ->
            acc + if (!obj.tiled && obj.vertices.isNotEmpty()) GeometryUtils.polygonArea(obj.vertices) else 0f
        }

    private fun wallLength(): Float =
        GeometryUtils.polygonArea(walls.vertices)

    /**
     * Wall polygon area minus that untiled-object sum; with fewer than three wall vertices there
     * is no polygon, so the result is 0.
     */
    fun netWallLength(): Float =
        if (walls.vertices.size < 3) 0f
        else wallLength() - perimeterLength()

    /**
     * Returns 0 for walls with fewer than three vertices; otherwise the plan is converted using
     * the current measurement system and scored by the path length through its connection points.
     */
    fun scoreLayout(): Float =
        if (walls.vertices.size < 3) 0f else {
        val drawingFloorPlan = FloorPlanConverter.toDrawingFloorPlan(
            this,
            MeasurementSettings.measurementSystem()
        )
        GeometryUtils.pathLength(drawingFloorPlan.connectionPoints).toFloat()
    }

    /**
     * Gives one union shape per shower in the plan, including the element itself when it is a
     * shower.
     */
    private fun showerDistances(floorPlanElement: FloorPlanElement): List<AreaShape> =
        showers()
            .map { GeometryUtils.unionOfShapes(floorPlanElement.vertices, it.vertices) }

    /**
     * Each union shape is turned back into points relative to (0, 0), measured by polygon area,
     * and summed.
     */
    private fun totalShowerDistance(floorPlanElement: FloorPlanElement): Double =
        showerDistances(floorPlanElement)
            .fold(0f) { acc, it ->
                acc + GeometryUtils.polygonArea(GeometryUtils.pointsFromArea(it, DrawingPoint(0.0, 0.0)))
            }
            .toDouble()

    /**
     * The first shower found decides the branch; a plan with no shower scores 0.
     */
    fun computeHeatBalance(): Float {
        val masterShower = findObject(PlanObjectType2.SHOWER) ?: return 0f
        return if (masterShower.heated) {
            objects.fold(0f) { acc, floorPlanElement ->
                acc + when {
                    // Heated showers add their area, and unheated objects touching another heated
                    // shower subtract their union areas: a heated shower of area 4 and a touching
                    // unheated bench with union area 5 give 4 - 5 = -1.
                    floorPlanElement.isOfType(PlanObjectType2.SHOWER) && floorPlanElement.heated ->
                        GeometryUtils.polygonArea(floorPlanElement.vertices)
                    !floorPlanElement.heated && hasAdjacentShower(floorPlanElement) ->
                        -totalShowerDistance(floorPlanElement).toFloat()
                    else -> 0f
                }
            }
        } else {
            // With an unheated first shower, only heated objects that intersect some other shower
            // add their own area.
            objects.fold(0f) { acc, floorPlanElement ->
                acc + if (floorPlanElement.heated && overlapsAnyShower(floorPlanElement))
                    GeometryUtils.polygonArea(floorPlanElement.vertices)
                else 0f
            }
        }
    }

    fun isShowerTiled(): Boolean =
        findObject(PlanObjectType2.SHOWER)?.tiled ?: false

    fun withFlippedWalls(): FloorPlan =
        FloorPlan(
            walls.withFlippedSegments(),
            objects.map { it.withFlippedSegments() },
            planAttributes
        )

    private fun filterObjects(predicate: (FloorPlanElement) -> Boolean): FloorPlan =
        FloorPlan(walls, objects.filter { predicate(it) }, planAttributes)

    private fun mapObjects(func: (FloorPlanElement) -> FloorPlanElement): FloorPlan =
        FloorPlan(
            walls,
            objects.map(func),
            planAttributes
        )

    fun withHeatCleared(): FloorPlan =
        mapObjects { it.withHeat(HeatOptions(heated = false, tiled = it.tiled)) }

    fun withoutShowers(): FloorPlan =
        filterObjects { !it.isOfType(PlanObjectType2.SHOWER) }

    fun withoutThermostats(): FloorPlan =
        filterObjects { !it.isOfType(PlanObjectType2.THERMOSTAT) }

    /**
     * Only showers receive the options, which replace both their tiled and heated flags; other
     * objects pass through unchanged.
     */
    fun applyHeat(heatOptions: HeatOptions): FloorPlan =
        mapObjects { floorPlanElement ->
            when (floorPlanElement.isOfType(PlanObjectType2.SHOWER)) {
                true -> floorPlanElement.withHeat(heatOptions)
                false -> floorPlanElement
            }
        }

    /**
     * A bench is heated only when it intersects a shower; other objects and non-overlapping
     * benches are returned as they are.
     */
    fun heatBenches(heatOptions: HeatOptions): FloorPlan =
        mapObjects { floorPlanElement ->
            if (floorPlanElement.isOfType(PlanObjectType2.BENCH) && overlapsAnyShower(floorPlanElement)) {
                floorPlanElement.withHeat(heatOptions)
            } else {
                floorPlanElement
            }
        }

    fun withoutBenchesNearShowers(): FloorPlan =
        filterObjects {
            !it.isOfType(PlanObjectType2.BENCH) || !overlapsAnyShower(it)
        }

    // Heat and thermostats are dropped when the new attributes are not heatable.
    fun withPlanAttributes(newPlanAttributes: PlanAttributes): FloorPlan =
        copy(planAttributes = newPlanAttributes).let {
            if (newPlanAttributes.isHeatable) it else it.withHeatCleared().withoutThermostats()
        }

    private fun findObject(objectType: PlanObjectType2): FloorPlanElement? =
        objects.find { it.isOfType(objectType) }

    /**
     * True when a heated shower other than the element intersects it; the comparison uses
     * data-class equality, so an identical duplicate is skipped.
     */
    private fun hasAdjacentShower(floorPlanElement: FloorPlanElement): Boolean =
        showers()
            .any {
                it != floorPlanElement && it.isOfType(PlanObjectType2.SHOWER) && it.heated &&
                    GeometryUtils.intersects(
                        it.vertices,
                        floorPlanElement.vertices
                    )
            }

    private fun overlapsAnyShower(floorPlanElement: FloorPlanElement): Boolean =
        showers()
            .any {
                it != floorPlanElement && it.isOfType(PlanObjectType2.SHOWER) &&
                    GeometryUtils.intersects(
                        it.vertices,
                        floorPlanElement.vertices
                    )
            }

    private fun showers(): List<FloorPlanElement> =
        objects
            .filter { it.isOfType(PlanObjectType2.SHOWER) }

    fun isShowerHeated(): Boolean =
        findObject(PlanObjectType2.SHOWER)?.heated ?: false

    /**
     * Zero when the wall outline has fewer than three points; otherwise wall polygon area minus
     * the summed areas of the converted plan's connections.
     */
    fun unobstructedArea(): Float =
        when {
            walls.outline.size < 3 -> 0f
            else ->
                wallLength() - FloorPlanConverter.toDrawingFloorPlan(this, MeasurementSettings.measurementSystem())
                    .connections.fold(0f) { acc, clearance -> acc + GeometryUtils.polygonArea(clearance.points) }
        }

    /**
     * The wall area is treated as square metres, converted to square feet, and compared
     * inclusively against the threshold.
     */
    fun isSmallRoom(): Boolean =
        walls.vertices.size >= 3 &&
            MeasurementConverter.squareMetresToSquareFeet(GeometryUtils.polygonArea(walls.vertices).toDouble()) <= 5000

    fun hasBenchNearShower(): Boolean =
        objects.filter { it.isOfType(PlanObjectType2.BENCH) }
            .asSequence()
            .any { overlapsAnyShower(it) }

    fun hasHeatedBenchNearShower(): Boolean =
        objects.filter { it.isOfType(PlanObjectType2.BENCH) }
            .asSequence()
            .any {
                overlapsAnyShower(it) && it.heated
            }

    override fun toString(): String =
        "KtFloorPlan(walls=$walls, objects=$objects, planAttributes=$planAttributes)"
}
