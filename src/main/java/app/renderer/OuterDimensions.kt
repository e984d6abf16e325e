/*
 * Reuses the arrowed labels for an element's externalDistanceLines, passing 0.0 instead of
 * labelSize as the label offset.
 */
package app.renderer

import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingLine

class OuterDimensions(dimensionsConfig: ScaledDimensions) : LinearDimensions(dimensionsConfig) {
    override fun getLabelOffset(): Double {
        return 0.0
    }

    override fun getLines(renderingFloorPlanElement: RenderingFloorPlanElement): List<RenderingLine> {
        return renderingFloorPlanElement.externalDistanceLines.toList()
    }
}
