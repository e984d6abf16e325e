package clearance

import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing.DrawingShape
import app.drawing3.GeometryUtils
import app.drawing2.PlanObjectType2
import app.renderer.area.AreaShape

object WallClearanceCalculator {

    /**
     * Returns clearance shapes of walls and objects, with overlapping areas of objects and clearances subtracted.
     */
    fun calculateClearances(walls: DrawingFloorPlanElement, objects: List<DrawingFloorPlanElement>): List<DrawingShape> {
        // Wall points and offset points are paired by index when the quads are built. Lists of
        // different lengths cannot be paired, so no clearances are returned.
        if (walls.points.size != walls.offsetPoints.size) {
            return emptyList()
        }

        val wallsArea = walls.boundary

        // Prepare areas of objects and their clearances.
        val objectsAreas = collectObjectAreas(objects)
        val wallsClearancesAreas = wallClearanceAreas(walls)
        val objectsClearanceAreas = collectObjectClearanceAreas(objects)

        // Subtract overlapping areas.
        subtractWallAreas(wallsClearancesAreas, objectsAreas)
        clipClearancesByWall(wallsArea, objectsClearanceAreas)
        subtractOverlappingAreas(objectsAreas)
        // This step pairs the two lists by index. Index i refers to the same object in both
        // because both lists come from the same filter over the same objects in the same order.
        subtractObjectAreas(objectsAreas, objectsClearanceAreas)
        subtractObjectClearances(objectsClearanceAreas, wallsClearancesAreas)

        return buildClearancePolygons(wallsClearancesAreas, objectsClearanceAreas)
    }

    private fun buildClearancePolygons(
        wallsClearancesAreas: List<AreaShape>,
        objectsClearanceAreas: List<AreaShape>
    ): List<DrawingShape> {
        val clearanceAreas = ArrayList<AreaShape>().apply {
            addAll(wallsClearancesAreas)
            addAll(objectsClearanceAreas)
        }

        return clearanceAreas.map { area ->
            val clearancePoints = GeometryUtils.pointsFromArea(
                area,
                DrawingPoint(0.0, 0.0)
            )
            DrawingShape(clearancePoints, false)
        }
    }

    private fun isClearanceRelevant(drawingFloorPlanElement: DrawingFloorPlanElement): Boolean {
        // Heated elements are left out of the checks, except showers.
        return !drawingFloorPlanElement.isHeated || drawingFloorPlanElement.type.objectType == PlanObjectType2.SHOWER
    }

    /**
     * Collects areas of objects relevant for clearance check.
     */
    private fun collectObjectAreas(objects: List<DrawingFloorPlanElement>): List<AreaShape> {
    return objects
        .filter { isClearanceRelevant(it) }
        .map { it.boundary }
}

    /**
     * Collects clearance areas for objects relevant for clearance check.
     */
    private fun collectObjectClearanceAreas(objects: List<DrawingFloorPlanElement>): List<AreaShape> {
    val polygons = objects
        .filter { isClearanceRelevant(it) }
        .map { it.offsetPoints }
    return createAreasFromPolygons(polygons)
}

    /**
     * Creates areas from polygons created of provided sets of points.
     */
    private fun createAreasFromPolygons(polygonPoints: List<List<DrawingPoint>>): List<AreaShape> {
        return polygonPoints
            .map { GeometryUtils.toArea(it) }
    }

    /**
     * Generates non-overlapping areas of objects.
     */
    private fun subtractOverlappingAreas(objectAreas: List<AreaShape>) {
        // Areas change while the loops run, so later pairs see areas that earlier pairs have
        // already changed. The result depends on list order.
        for (firstArea in objectAreas) {
            for (secondArea in objectAreas) {
                // This skips pairing an area with itself.
                if (firstArea === secondArea) continue

                // Combine areas and compare the result to the second area.
                val combinedArea = AreaShape(firstArea)
                combinedArea.add(secondArea)

                // If the combined area equals the second area, the second area is reset.
                if (combinedArea.isSameAs(secondArea)) {
                    secondArea.reset()
                    continue
                }

                firstArea.subtract(secondArea)
            }
        }
    }

    /**
     * Subtracts all object areas (excluding clearances) from any other object clearance area.
     */
    private fun subtractObjectAreas(objectsAreas: List<AreaShape>, objectClearanceAreas: List<AreaShape>) {
        for ((objectClearanceAreaIndex, objectClearanceArea) in objectClearanceAreas.withIndex()) {
            for ((objectAreaIndex, objectArea) in objectsAreas.withIndex()) {
                // Equal indexes mean the same object, so an object's own body is never cut from
                // its own clearance.
                if (objectClearanceAreaIndex == objectAreaIndex) continue
                objectClearanceArea.subtract(objectArea)
            }
        }
    }

    /**
     * Subtracts the specified polygon areas from an area of object.
     */
    private fun subtractWallAreas(wallsClearancesAreas: List<AreaShape>, objectsAreas: List<AreaShape>) {
        for (objectArea in objectsAreas) {
            for (wallAreasClearance in wallsClearancesAreas) {
                objectArea.subtract(wallAreasClearance)
            }
        }
    }

    /**
     * Subtracts all clearance areas of objects (excluding objects themselves) and all wall clearance areas
     * from any other object clearance area.
     */
    private fun subtractObjectClearances(objectsClearanceAreas: List<AreaShape>, wallsClearancesAreas: List<AreaShape>) {
         // Subtract overlapping clearances of different objects.
        for (firstArea in objectsClearanceAreas) {
            for (secondArea in objectsClearanceAreas) {
                if (firstArea === secondArea) continue

                // Combine areas and compare the result to the second area.
                val combinedArea = AreaShape(firstArea)
                combinedArea.add(secondArea)

                // If the combined area equals the second area, the second area is reset.
                if (combinedArea.isSameAs(secondArea)) {
                    secondArea.reset()
                    continue
                }

                firstArea.subtract(secondArea)
            }

            // Wall clearances always take precedence over object clearances.
            for (wallAreaClearance in wallsClearancesAreas) {
                firstArea.subtract(wallAreaClearance)
            }
        }
    }

    /**
     * Clips each object clearance area to the walls area.
     */
    private fun clipClearancesByWall(wallsArea: AreaShape, objectClearanceAreas: List<AreaShape>) {
        for (objectClearanceArea in objectClearanceAreas) {
            objectClearanceArea.intersect(wallsArea)
        }
    }

    /**
     * Returns areas on a set of points representing wall clearance and points representing wall body.
     */
    private fun wallClearanceAreas(walls: DrawingFloorPlanElement): List<AreaShape> {
        val wallsPolygons = buildWallQuads(walls.points, walls.offsetPoints)
        return createAreasFromPolygons(wallsPolygons)
    }

    /**
     * Generates quads on two arrays of points of size n. For each pair of point on the same index generates a quad
     * with the next pair of points. Returns a list of size n.
     * 
     * Example:     Input:    wallsPoints: [A1,A2,A3], wallsClearancePoints: [B1,B2,B3]
     *              Output: [[A1,A2,B2,B1],[A2,A3,B3,B2],[A3,A1,B1,B3]]
     */
    private fun buildWallQuads(
        wallsPoints: List<DrawingPoint>,
        wallsClearancePoints: List<DrawingPoint>
    ): List<List<DrawingPoint>> {
        val quads = mutableListOf<List<DrawingPoint>>()

        for (i in wallsPoints.indices) {
            val clearanceQuad = mutableListOf<DrawingPoint>()
            // The last point wraps to index 0 so the ring closes. For 3 points, i = 2 gives
            // nextIndex = 0, which makes 3 quads. An empty list gives no quads.
            val nextIndex = if (i == wallsPoints.size - 1) 0 else i + 1

            clearanceQuad.add(wallsPoints[i])
            clearanceQuad.add(wallsPoints[nextIndex])
            // The offset points are added in reverse order so the quad goes around its edge
            // instead of crossing itself.
            clearanceQuad.add(wallsClearancePoints[nextIndex])
            clearanceQuad.add(wallsClearancePoints[i])

            quads.add(clearanceQuad)
        }

        return quads
    }
}
