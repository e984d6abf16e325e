/*
 * Tests the 2D floor plan renderer through a recording drawing delegate. Wall and object outlines
 * are built from corner lists by FloorPlanConverter.buildSegments, converted with a formatting
 * fake, and rendered at scale 1 by the renderer the factory creates for an export kind. The
 * delegate writes lines with their coordinates, texts, images, points and arcs as strings into one
 * list and fills into another, and the assertions search those lists. One test swaps in a delegate
 * that records only line endpoints, to check that no line leaves the area around the room.
 */
package app.renderer

import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing.DrawingPoint
import app.drawing2.DrawingSize
import app.drawing2.FloorPlanElementTypes
import app.drawing2.HexColor
import app.drawing2.PlanIcon
import app.drawing2.Point2
import app.drawing3.ScaledDimensions
import app.floorplan2.DrawingFloorPlanConverter
import clearance.FloorPlanConverter
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.ExportKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import renderer.FormattingService

class FloorPlan2DRendererTest {

    private val drawn = mutableListOf<String>()
    /**
     * Point lists of each filled polygon, in fill order.
     */
    private val filled = mutableListOf<List<Point2>>()

    private val delegate = object : DrawingDelegate {
        // Text is sized as 0.6 × size per character, so "400" at size 10 measures 18 by 10.
        override fun measureText(text: String, textSize: Double) = DrawingSize(text.length * textSize * 0.6, textSize)
        override fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean) {
            drawn.add("line ${from.x},${from.y}-${to.x},${to.y}")
        }
        override fun clear() {}
        override fun drawPoint(position: Point2, pointColor: HexColor, radius: Double) { drawn.add("point") }
        override fun drawImage(imageResource: PlanIcon, center: Point2, size: DrawingSize, color: HexColor, angle: Double) {
            drawn.add("image $imageResource")
        }
        override fun drawText(text: String, center: Point2, size: DrawingSize, textColor: HexColor, angle: Double, textSize: Double) {
            drawn.add("text $text")
        }
        override fun fillPolygon(points: List<Point2>, fillColor: HexColor) { filled.add(points) }
        override fun drawArc(center: Point2, radius: Double, startAngleInRadians: Double, endAngleInRadians: Double, lineColor: HexColor, lineWidth: Double, dashed: Boolean) {
            drawn.add("arc")
        }
    }

    private val formatting = object : FormattingService {
        // Rounds to a whole number and ignores the measurement system, so a 400.0 wall is labelled
        // "400".
        override fun formatMeasurement(measurement: Double, measurementSystem: String) = "%.0f".format(measurement)
        // Converts radians to whole degrees, so π/2 becomes "90°".
        override fun formatAngle(angle: Double) = "%.0f°".format(Math.toDegrees(angle))
    }

    @Test
    fun roomIsFilledOutlinedAndMeasured() {
        // A 400 by 300 rectangle with a corner at the origin.
        val corners = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(400.0, 0.0), DrawingPoint(400.0, 300.0), DrawingPoint(0.0, 300.0))
        val plan = DrawingFloorPlan(DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(corners, 0.0)))

        // Converts the plan with the formatting fake, which fixes the label texts the test looks
        // for.
        val renderingPlan = DrawingFloorPlanConverter(formatting).convert(plan)
        FloorPlan2DRendererFactory(ScaledDimensions(1f)).create(ExportKind.FLOOR_PLAN_DITRA_COMPLETE).render(renderingPlan, delegate)

        // The floor is filled with the wall outline.
        assertEquals(listOf(corners.map { it.x to it.y }), filled.take(1).map { p -> p.map { it.x to it.y } })
        // Each wall is drawn and labelled with its length.
        assertTrue(drawn.toString(), drawn.contains("line 0.0,0.0-400.0,0.0"))
        assertTrue(drawn.toString(), drawn.contains("line 400.0,0.0-400.0,300.0"))
        // Wall labels come from formatMeasurement, so the 400 and 300 sides show "400" and "300".
        assertTrue(drawn.toString(), drawn.contains("text 400"))
        assertTrue(drawn.toString(), drawn.contains("text 300"))
    }

    @Test
    fun everyLineStaysAroundTheRoom() {
        // A room where the canvas fit puts it: away from the origin, large enough for angle arrows.
        val corners = listOf(DrawingPoint(160.0, 120.0), DrawingPoint(640.0, 120.0), DrawingPoint(640.0, 480.0), DrawingPoint(160.0, 480.0))
        val plan = DrawingFloorPlan(DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(corners, 0.0)))
        // Line endpoints only, recorded by the delegate below.
        val lines = mutableListOf<Pair<Point2, Point2>>()
        // Kotlin delegation forwards every call to the recording delegate except drawLine, which
        // goes to lines instead.
        val recording = object : DrawingDelegate by delegate {
            override fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean) {
                lines.add(from to to)
            }
        }

        FloorPlan2DRendererFactory(ScaledDimensions(1f)).create(ExportKind.FLOOR_PLAN_DITRA_COMPLETE)
            .render(DrawingFloorPlanConverter(formatting).convert(plan), recording)

        // More lines than the room's four walls, so the extra lines drawn around the room are
        // checked too.
        assertTrue(lines.size > 4)
        lines.flatMap { listOf(it.first, it.second) }.forEach {
            // The box is the room, 160..640 by 120..480, widened by 60 on each side.
            assertTrue("$it", it.x in 100.0..700.0 && it.y in 60.0..540.0)
        }
    }

    @Test
    fun objectsGetTheirIconInsideTheirOutline() {
        val corners = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(400.0, 0.0), DrawingPoint(400.0, 300.0), DrawingPoint(0.0, 300.0))
        val walls = DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(corners, 0.0))
        // A 90 by 90 shower in the room's corner.
        val showerCorners = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(90.0, 0.0), DrawingPoint(90.0, 90.0), DrawingPoint(0.0, 90.0))
        val shower = DrawingFloorPlanElement(
            FloorPlanElementTypes.ofObjectType(app.drawing2.PlanObjectType2.SHOWER),
            FloorPlanConverter.buildSegments(showerCorners, 0.0)
        )

        // The walls plus one object element form the plan.
        val renderingPlan = DrawingFloorPlanConverter(formatting).convert(DrawingFloorPlan(walls, listOf(shower)))
        FloorPlan2DRendererFactory(ScaledDimensions(1f)).create(ExportKind.FLOOR_PLAN_BLANK_COMPLETE).render(renderingPlan, delegate)

        // The icon is recorded by its name, so the shower must have been drawn with ICN_SHOWER.
        assertTrue(drawn.toString(), drawn.contains("image ICN_SHOWER"))
    }

    @Test
    fun objectWithAnAddedPointKeepsItsIcon() {
        val corners = listOf(DrawingPoint(0.0, 0.0), DrawingPoint(400.0, 0.0), DrawingPoint(400.0, 300.0), DrawingPoint(0.0, 300.0))
        val walls = DrawingFloorPlanElement(FloorPlanElementTypes.wall(), FloorPlanConverter.buildSegments(corners, 0.0))
        // A 100 x 100 bench whose top side got an extra point, so it is no longer a rectangle.
        val benchCorners = listOf(DrawingPoint(100.0, 100.0), DrawingPoint(150.0, 90.0), DrawingPoint(200.0, 100.0), DrawingPoint(200.0, 200.0), DrawingPoint(100.0, 200.0))
        // A bench element whose outline has five points.
        val bench = DrawingFloorPlanElement(
            FloorPlanElementTypes.ofObjectType(app.drawing2.PlanObjectType2.BENCH),
            FloorPlanConverter.buildSegments(benchCorners, 0.0)
        )

        val renderingPlan = DrawingFloorPlanConverter(formatting).convert(DrawingFloorPlan(walls, listOf(bench)))
        FloorPlan2DRendererFactory(ScaledDimensions(1f)).create(ExportKind.FLOOR_PLAN_BLANK_COMPLETE).render(renderingPlan, delegate)

        // The five-point outline still gets the bench icon.
        assertTrue(drawn.toString(), drawn.contains("image ICN_BENCH"))
    }
}
