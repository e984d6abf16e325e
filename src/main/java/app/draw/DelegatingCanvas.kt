/*
 * Implements DrawingDelegate by passing every call, with arguments unchanged, to an optional inner
 * delegate. When that delegate is null, each drawing call and clear do nothing, and measureText
 * reports a size of zero. Callers can therefore draw through this object without checking whether
 * a real canvas is attached.
 */
package app.draw

import app.drawing2.DrawingSize
import app.drawing2.HexColor
import app.drawing2.PlanIcon
import app.drawing2.Point2
import floorplan.drawing.DrawingDelegate

/**
 * The delegate is fixed at construction and defaults to null, so a no-argument instance never
 * draws anything.
 */
internal class DelegatingCanvas(private val delegate: DrawingDelegate? = null) : DrawingDelegate {

    override fun measureText(text: String, textSize: Double): DrawingSize {
        // For example, measuring "Room" at size 12.0 with no delegate yields DrawingSize(0.0,
        // 0.0), not null.
        return delegate?.measureText(text, textSize) ?: DrawingSize(0.0, 0.0)
    }

    override fun drawLine(from: Point2, to: Point2, lineColor: HexColor, strokeWidth: Double, dashed: Boolean) {
        delegate?.drawLine(from, to, lineColor, strokeWidth, dashed)
    }

    override fun clear() {
        delegate?.clear()
    }

    override fun drawPoint(position: Point2, pointColor: HexColor, radius: Double) {
        delegate?.drawPoint(position, pointColor, radius)
    }

    override fun drawImage(imageResource: PlanIcon, center: Point2, size: DrawingSize, color: HexColor, angle: Double) {
        delegate?.drawImage(imageResource, center, size, color, angle)
    }

    override fun drawText(text: String, center: Point2, size: DrawingSize, textColor: HexColor, angle: Double, textSize: Double) {
        delegate?.drawText(text, center, size, textColor, angle, textSize)
    }

    override fun fillPolygon(points: List<Point2>, fillColor: HexColor) {
        delegate?.fillPolygon(points, fillColor)
    }

    /**
     * Angles are passed through in radians, as the parameter names say; no conversion happens
     * here.
     */
    override fun drawArc(center: Point2, radius: Double, startAngleInRadians: Double, endAngleInRadians: Double, lineColor: HexColor, lineWidth: Double, dashed: Boolean) {
        delegate?.drawArc(center, radius, startAngleInRadians, endAngleInRadians, lineColor, lineWidth, dashed)
    }
}
