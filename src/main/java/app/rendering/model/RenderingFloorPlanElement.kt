/*
 * Describes one set of walls or one object as typed lines plus clearance points and distance
 * lines, with cached selection queries and a transform that rebuilds every line and point while
 * keeping flags and labels. The cached values are taken from the lines given at construction and,
 * once read, are not computed again.
 */
package app.rendering.model

import app.drawing.DrawingPoint
import app.drawing2.FloorPlanElementType
import canvas.PointTransform

class RenderingFloorPlanElement(
    val type: FloorPlanElementType,
    val lines: List<RenderingLine> = emptyList(),
    val clearancePoints: List<DrawingPoint> = emptyList(),
    val externalDistanceLines: List<RenderingLine> = emptyList(),
    val isHeated: Boolean = false,
    val isTiled: Boolean = false,
    val isMirrored: Boolean = false,
) {

    /**
     * True when every line has isSelected set, and also true for an empty lines list, since all
     * returns true when there is nothing to check.
     */
    private val allLinesUnselectedLazy: Lazy<Boolean> = lazy {
        lines.all { it.isSelected }
    }

    val allLinesUnselected: Boolean by allLinesUnselectedLazy

    /**
     * True if any line is selected or either of its end points is, so a line with only a selected
     * end still counts; false when there are no lines.
     */
    private val hasActiveLinesLazy: Lazy<Boolean> = lazy {
        lines.any { it.isSelected || it.from.isSelected || it.to.isSelected }
    }

    val hasActiveLines: Boolean by hasActiveLinesLazy

    /**
     * Holds one entry per line, the start point only; end points are left out.
     */
    private val linePointsLazy: Lazy<List<RenderingPoint>> = lazy {
        lines.map { it.from }
    }

    val linePoints: List<RenderingPoint> by linePointsLazy

    private fun drawingPointTransform(
        transformationController: PointTransform
    ): (point: DrawingPoint) -> DrawingPoint = { drawingPoint ->
        transformationController.transformPoint(drawingPoint) as DrawingPoint
    }

    /**
     * The transformer must return a RenderingPoint for the start and a DrawingPoint for the end,
     * otherwise the casts throw ClassCastException; selection and label are copied unchanged.
     */
    private fun renderingLineTransform(
        transformationController: PointTransform
    ): (renderingLine: RenderingLine) -> RenderingLine = { renderingLine ->
        RenderingLine(
            from = transformationController.transformPoint(renderingLine.from) as RenderingPoint,
            to = transformationController.transformPoint(renderingLine.to) as DrawingPoint,
            isSelected = renderingLine.isSelected,
            measurementLabel = renderingLine.measurementLabel,
        )
    }

    /**
     * Returns a new element, leaving the original and its cached values as they were; the copy
     * computes its own cached values on first read.
     */
    fun transform(transformationController: PointTransform): RenderingFloorPlanElement =
        RenderingFloorPlanElement(
            type = type,
            lines = lines.map(renderingLineTransform(transformationController)),
            clearancePoints = clearancePoints.map(drawingPointTransform(transformationController)),
            externalDistanceLines = externalDistanceLines.map(renderingLineTransform(transformationController)),
            isHeated = isHeated,
            isTiled = isTiled,
            isMirrored = isMirrored,
        )

    /**
     * Compares the constructor values only; the lazy values are left out because they follow from
     * lines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderingFloorPlanElement) return false

        if (type != other.type) return false
        if (lines != other.lines) return false
        if (clearancePoints != other.clearancePoints) return false
        if (externalDistanceLines != other.externalDistanceLines) return false
        if (isHeated != other.isHeated) return false
        if (isTiled != other.isTiled) return false
        if (isMirrored != other.isMirrored) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + lines.hashCode()
        result = 31 * result + clearancePoints.hashCode()
        result = 31 * result + externalDistanceLines.hashCode()
        result = 31 * result + isHeated.hashCode()
        result = 31 * result + isTiled.hashCode()
        result = 31 * result + isMirrored.hashCode()
        return result
    }

    override fun toString(): String =
        "RenderingFloorPlanElement(type=$type, lines=$lines, clearancePoints=$clearancePoints, " +
            "externalDistanceLines=$externalDistanceLines, isHeated=$isHeated, isTiled=$isTiled, " +
            "isMirrored=$isMirrored)"
}
