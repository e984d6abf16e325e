/*
 * Checks FloorPlan's area and layout measures on a 5 by 4 wall rectangle with objects placed
 * inside it. element joins the given corners into segments, closing back to the first corner, and
 * rect supplies a rectangle's four corners. The tests cover polygon area, what untiled and
 * unheated objects take off, the score from thermostat to shower, bench and shower overlap, and
 * the small-room limit in square feet.
 */
package app.drawing2

import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FloorPlanAreaTest {

    /**
     * (it + 1) % corners.size links the last corner back to the first, so four corners give four
     * segments.
     */
    private fun element(type: FloorPlanElementType, vararg corners: Point2): FloorPlanElement =
        FloorPlanElement(type, corners.indices.map { FloorPlanSegment(corners[it], corners[(it + 1) % corners.size], 0.0) })

    private fun rect(type: FloorPlanElementType, x: Double, y: Double, w: Double, h: Double) =
        element(type, Point2(x, y), Point2(x + w, y), Point2(x + w, y + h), Point2(x, y + h))

    private val walls = rect(FloorPlanElementTypes.wall(), 0.0, 0.0, 5.0, 4.0)
    private val shower = rect(FloorPlanElementTypes.ofObjectType(PlanObjectType2.SHOWER), 0.0, 0.0, 1.0, 1.0)

    @Test
    fun lShapedRoomArea() {
        // 4 x 4 square with a 2 x 2 corner cut away.
        val points = listOf(Point2(0.0, 0.0), Point2(4.0, 0.0), Point2(4.0, 2.0), Point2(2.0, 2.0), Point2(2.0, 4.0), Point2(0.0, 4.0))
        // The full square is 16, and the cut-away corner takes off 4, leaving 12.
        assertEquals(12f, GeometryUtils.polygonArea(points), 1e-6f)
    }

    @Test
    fun untiledObjectsAreTakenOffTheFloorArea() {
        val bathtub = rect(FloorPlanElementTypes.ofObjectType(PlanObjectType2.BATHTUB), 3.0, 0.0, 2.0, 1.0)
            .withHeat(HeatOptions(heated = false, tiled = false))
        // The walls enclose 5 by 4 = 20, and removing the bathtub's 2 leaves the expected 18.
        val plan = FloorPlan(walls, listOf(shower, bathtub))
        // The tiled shower stays in the area, the untiled bathtub (2 m²) does not.
        assertEquals(18f, plan.netWallLength(), 1e-4f)
    }

    @Test
    fun heatedAreaLeavesOutTheObjectsAndTheCableJoinsThermostatAndShower() {
        val bathtub = rect(FloorPlanElementTypes.ofObjectType(PlanObjectType2.BATHTUB), 3.0, 0.0, 2.0, 1.0)
        // The centres (4.5, 3.5) and (0.5, 0.5) differ by 4 and 3, which gives a distance of 5.
        val thermostat = rect(FloorPlanElementTypes.ofObjectType(PlanObjectType2.THERMOSTAT), 4.0, 3.0, 1.0, 1.0)
        // 20 m² less the unheated bathtub's 2 m² (its clearance is clipped to the walls, not joined to them).
        assertEquals(18f, FloorPlan(walls, listOf(bathtub)).unobstructedArea(), 1e-3f)
        // From the thermostat's centre (4.5, 3.5) to the shower's (0.5, 0.5).
        assertEquals(5f, FloorPlan(walls, listOf(shower, thermostat)).scoreLayout(), 1e-4f)
    }

    @Test
    fun benchIsNearShowerOnlyWhenTheyOverlap() {
        val benchType = FloorPlanElementTypes.ofObjectType(PlanObjectType2.BENCH)
        val farBench = rect(benchType, 3.0, 3.0, 1.0, 0.5)
        // This bench starts at (0.5, 0.5), inside the 1 by 1 shower at the origin. The far bench
        // at (3, 3) shares no area with it.
        val touchingBench = rect(benchType, 0.5, 0.5, 1.0, 0.5)

        assertFalse(FloorPlan(walls, listOf(shower, farBench)).hasBenchNearShower())
        assertTrue(FloorPlan(walls, listOf(shower, touchingBench)).hasBenchNearShower())
    }

    @Test
    fun roomSizeLimitIsInSquareFeet() {
        // The 5 by 4 walls make 20 m², about 215 ft², well under the limit.
        assertTrue(FloorPlan(walls).isSmallRoom())
        // 30 m x 20 m = 600 m², about 6458 ft², over the 5000 ft² limit.
        assertFalse(FloorPlan(rect(FloorPlanElementTypes.wall(), 0.0, 0.0, 30.0, 20.0)).isSmallRoom())
        assertEquals(10.7639, MeasurementConverter.squareMetresToSquareFeet(1.0), 1e-3)
    }
}
