/*
 * A selectable, labelled line whose overrides narrow from to RenderingPoint and to to
 * DrawingPoint.
 */
package app.rendering.model

import app.drawing.DrawingPoint
import app.drawing2.Line

class RenderingLine(
    from: RenderingPoint,
    to: DrawingPoint,
    val isSelected: Boolean,
    val measurementLabel: RenderingLabel,
) : Line(from, to) {

    override val from: RenderingPoint = from

    override val to: DrawingPoint = to

}
