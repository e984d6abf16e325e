/*
 * Floor-plan background renderer whose fill color is always Palette.whiteAlt, whatever the plan.
 */
package app.renderer

import app.drawing2.HexColor
import app.drawing3.Palette
import app.rendering.model.RenderingFloorPlan

class FallbackFloorPlanRenderer : BaseFloorPlanRenderer() {
    override fun getFillColor(renderingFloorPlan: RenderingFloorPlan): HexColor =
        Palette.whiteAlt
}
