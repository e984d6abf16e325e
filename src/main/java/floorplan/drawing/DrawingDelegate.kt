/*
 * Declares the drawing primitives a canvas backend supplies: clearing, lines, points, arcs, filled
 * polygons, tinted and rotated icons, and rotated text. Colours are HexColor values and lengths
 * are Double.
 */
package floorplan.drawing

import app.drawing2.DrawingSize
import app.drawing2.HexColor
import app.drawing2.PlanIcon
import app.drawing2.Point2

interface DrawingDelegate {
    /**
     * Returns a DrawingSize, the same type drawText takes, so a caller can measure text before
     * placing it.
     */
    fun measureText(text: String, textSize: Double): DrawingSize
    fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean)
    fun clear()

    fun drawPoint(position: Point2, pointColor: HexColor, radius: Double)

    fun drawImage(
        imageResource: PlanIcon,
        center: Point2, size: DrawingSize,
        color: HexColor,
        angle: Double
    )

    fun drawText(
        text: String,
        center: Point2,
        size: DrawingSize,
        textColor: HexColor,
        angle: Double,
        textSize: Double
    )

    fun fillPolygon(points: List<Point2>, fillColor: HexColor)

    fun drawArc(
        center: Point2,
        radius: Double,
        startAngleInRadians: Double,
        endAngleInRadians: Double,
        lineColor: HexColor,
        lineWidth: Double,
        dashed: Boolean
    )
}
