/*
 * Wraps another drawing delegate and forwards each draw call only when the shape reaches a fixed
 * rectangle. Lines are cut against the rectangle's edges and polygons are reduced to their overlap
 * with it. Points and arcs pass when their circle meets the rectangle, and images and text pass
 * when a corner of their box lies inside it. Text measurement and clearing go straight through.
 */
package floorplan.drawing2

import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.HexColor
import app.drawing2.Line
import app.drawing2.PlanIcon
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import clearance.ElementGeometry
import floorplan.drawing.DrawingDelegate

class ClippedDrawingDelegate(
    private val drawingDelegate: DrawingDelegate,
    private val drawingRect: DrawingRect
) : DrawingDelegate {

    override fun measureText(text: String, textSize: Double) = drawingDelegate.measureText(text, textSize)

    /**
     * The case depends on which endpoints touch the rectangle: with both on it the line is drawn
     * unchanged, with one on it the line is cut from that end, and with neither it is cut from
     * both ends.
     */
    override fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean) {
        val fromOnCanvas = ElementGeometry.pointTouchesRect(from, drawingRect)
        val toOnCanvas = ElementGeometry.pointTouchesRect(to, drawingRect)
        if (fromOnCanvas && toOnCanvas) {
            drawingDelegate.drawLine(from, to, lineColor, strokeWidth, dashed)
        } else {

            val line = Line(from, to)
            when {
                fromOnCanvas -> {
                    // The start is already on canvas, so the cut is drawn as returned; a null cut
                    // drops the line.
                    val clippedLine = GeometryUtils.cutLine(line, drawingRect.edges)
                    clippedLine?.let {
                        drawingDelegate.drawLine(it.from, it.to, lineColor, strokeWidth, dashed)
                    }
                }

                toOnCanvas -> {
                    // Trim starting from the on-canvas end, then restore the original direction.
                    val clippedLine = GeometryUtils.cutLine(line.reversed(), drawingRect.edges)?.reversed()
                    clippedLine?.let {
                        drawingDelegate.drawLine(it.from, it.to, lineColor, strokeWidth, dashed)
                    }
                }

                else -> {
                    // The forward cut's to becomes the start and the reversed cut's to becomes the
                    // end, so only the span between the two reported points is drawn; a null from
                    // either cut skips the line.
                    val clippedLine = GeometryUtils.cutLine(line, drawingRect.edges)
                    val clippedLineFrom = clippedLine?.to ?: return
                    val reversedLine = line.reversed()
                    val reversedClippedLine = GeometryUtils.cutLine(reversedLine, drawingRect.edges)
                    val reversedClippedLineTo = reversedClippedLine?.to ?: return
                    // When both cuts report the same point the visible part has zero length, so
                    // nothing is drawn.
                    if (GeometryUtils.distanceBetween(clippedLineFrom, reversedClippedLineTo) == 0.0) {
                        return
                    }
                    drawingDelegate.drawLine(
                        clippedLineFrom,
                        reversedClippedLineTo,
                        lineColor,
                        strokeWidth,
                        dashed
                    )
                }
            }
        }
    }

    override fun clear() {
        drawingDelegate.clear()
    }

    override fun drawPoint(position: Point2, pointColor: HexColor, radius: Double) {
        // A dot is kept when any part of its disc reaches the rectangle, even if its center lies
        // outside.
        if (ElementGeometry.circleIntersectsRect(position, radius, drawingRect)) {
            drawingDelegate.drawPoint(position, pointColor, radius)
        }
    }

    override fun drawImage(
        imageResource: PlanIcon,
        center: Point2,
        size: DrawingSize,
        color: HexColor,
        angle: Double
    ) {
        val cornersAroundCenter = ElementGeometry.cornersAround(center, size)
        if (ElementGeometry.noPointInside(cornersAroundCenter, drawingRect)) {
            return
        }
        drawingDelegate.drawImage(imageResource, center, size, color, angle)
    }

    override fun drawText(
        text: String,
        center: Point2,
        size: DrawingSize,
        textColor: HexColor,
        angle: Double,
        textSize: Double
    ) {
        // Corners are rotated by the text angle before the test, so a tilted label is judged by
        // its turned box.
        val cornersAroundCenter = GeometryUtils.rotatePoints(ElementGeometry.cornersAround(center, size), angle)
        if (ElementGeometry.noPointInside(cornersAroundCenter, drawingRect)) {
            return
        }
        drawingDelegate.drawText(text, center, size, textColor, angle, textSize)
    }

    override fun fillPolygon(points: List<Point2>, fillColor: HexColor) {
        if (points.isEmpty()) {
            return
        }
        if (ElementGeometry.allPointsInside(points, drawingRect)) {
            drawingDelegate.fillPolygon(points, fillColor)
            return
        }
        // Keep the part of the polygon inside the clip rectangle
        val polygonArea = GeometryUtils.toArea(points)
        val clipArea = GeometryUtils.toArea(drawingRect.corners)
        // The inner copy is the polygon minus the clip area, which is the part outside it;
        // subtracting that changes polygonArea in place and leaves only the overlap.
        polygonArea.subtract(app.renderer.area.AreaShape(polygonArea).apply { subtract(clipArea) })
        if (polygonArea.isEmpty3) {
            return
        }
        // The overlap is turned back into a point list, with the polygon's first point passed
        // along.
        val mergedPolygonBoundaryPoints = GeometryUtils.pointsFromArea(polygonArea, points.first())
        // A self-crossing outline falls back to filling the original points; an empty outline
        // draws nothing.
        if (GeometryUtils.isSelfIntersecting(mergedPolygonBoundaryPoints)) {
            drawingDelegate.fillPolygon(points, fillColor)
        } else if (mergedPolygonBoundaryPoints.isNotEmpty()) {
            drawingDelegate.fillPolygon(mergedPolygonBoundaryPoints, fillColor)
        }
    }

    override fun drawArc(center: Point2, radius: Double, startAngleInRadians: Double, endAngleInRadians: Double, lineColor: HexColor, lineWidth: Double, dashed: Boolean) {
        // Only the full circle is tested, not the angle span, so an arc is drawn whenever its
        // circle meets the rectangle.
        val circleIntersectsDrawingRect = ElementGeometry.circleIntersectsRect(center, radius, drawingRect)
        if (circleIntersectsDrawingRect) {
            drawingDelegate.drawArc(center, radius, startAngleInRadians, endAngleInRadians, lineColor, lineWidth, dashed)
        }
    }
}
