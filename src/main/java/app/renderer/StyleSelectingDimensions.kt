/*
 * Overrides the fill colour: pale gray while any element is unselected, soft peach otherwise.
 */
package app.renderer

import app.drawing2.HexColor
import app.drawing3.Palette
import app.rendering.model.RenderingFloorPlan

class StyleSelectingDimensions : BaseFloorPlanRenderer() {
    override fun getFillColor(renderingFloorPlan: RenderingFloorPlan): HexColor {
        return if (renderingFloorPlan.hasUnselectedElement) {
            Palette.paleGray
        } else {
            Palette.peachSoft
        }
    }
}
