/*
 * Wraps a recording DrawingDelegate in ClippedDrawingDelegate with a 100 by 100 canvas at the
 * origin, then checks what reaches the inner delegate after clipping. The inner delegate stores
 * filled polygons and line endpoints and ignores every other call.
 */
package floorplan.drawing2

import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.HexColor
import app.drawing2.PlanIcon
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import floorplan.drawing.DrawingDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class ClippedDrawingDelegateTest {

    private val filled = mutableListOf<List<Point2>>()
    private val lines = mutableListOf<Pair<Point2, Point2>>()

    private val target = object : DrawingDelegate {
        override fun measureText(text: String, textSize: Double) = DrawingSize(0.0, 0.0)
        override fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean) { lines.add(from to to) }
        override fun clear() {}
        override fun drawPoint(position: Point2, pointColor: HexColor, radius: Double) {}
        override fun drawImage(imageResource: PlanIcon, center: Point2, size: DrawingSize, color: HexColor, angle: Double) {}
        override fun drawText(text: String, center: Point2, size: DrawingSize, textColor: HexColor, angle: Double, textSize: Double) {}
        override fun fillPolygon(points: List<Point2>, fillColor: HexColor) { filled.add(points) }
        override fun drawArc(center: Point2, radius: Double, startAngleInRadians: Double, endAngleInRadians: Double, lineColor: HexColor, lineWidth: Double, dashed: Boolean) {}
    }

    private val clipped = ClippedDrawingDelegate(target, DrawingRect(Point2(0.0, 0.0), DrawingSize(100.0, 100.0)))

    @Test
    fun polygonReachingOutsideIsCutToTheCanvas() {
        // 50 x 200 strip, half of it below the 100 x 100 canvas.
        clipped.fillPolygon(listOf(Point2(25.0, 0.0), Point2(75.0, 0.0), Point2(75.0, 200.0), Point2(25.0, 200.0)), HexColor("#000000"))

        assertEquals(1, filled.size)
        // The strip spans x 25 to 75; cut at y 100 it becomes 50 by 100, an area of 5000, checked
        // with a tolerance of 1 for floating error.
        assertEquals(5000f, GeometryUtils.polygonArea(filled[0]), 1f)
    }

    @Test
    fun lineLeavingTheCanvasEndsAtItsEdge() {
        clipped.drawLine(Point2(50.0, 50.0), Point2(50.0, 300.0), HexColor("#000000"), 1.0, false)

        // Each recorded endpoint is rebuilt from its x and y so that only coordinates are
        // compared; the line from y 50 toward y 300 should stop at y 100, the canvas bottom.
        assertEquals(listOf(Point2(50.0, 50.0) to Point2(50.0, 100.0)), lines.map { Point2(it.first.x, it.first.y) to Point2(it.second.x, it.second.y) })
    }
}
