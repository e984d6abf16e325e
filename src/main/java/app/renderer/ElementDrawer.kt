/*
 * Fills a floor-plan element's polygon with one color chosen from its flags. drawElement wraps the
 * fill in a single command, and selectStyle runs only when that command executes.
 */
package app.renderer

import app.drawing2.HexColor
import app.drawing3.Palette
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

class ElementDrawer() {


    /**
     * Checks run in order: allLinesUnselected wins over every other flag, then an untiled element,
     * then a heated one. A tiled, unheated element falls through to white.
     */
    private fun selectStyle(
        renderingFloorPlanElement: RenderingFloorPlanElement,
        hasObjectSelected: Boolean
    ): HexColor {
        return when {

            renderingFloorPlanElement.allLinesUnselected -> Palette.peachPale
            !renderingFloorPlanElement.isTiled -> {
                when {
                    hasObjectSelected -> Palette.paleGrayAlt
                    else -> Palette.gainsboro
                }
            }

            renderingFloorPlanElement.isHeated -> {
                when {
                    hasObjectSelected -> Palette.silverLight
                    else -> Palette.peachMid
                }
            }

            else -> Palette.white

        }

    }

    fun drawElement(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        return listOf(
            PrioritizedCommand {
                drawingDelegate.fillPolygon(
                    renderingFloorPlanElement.linePoints,
                    selectStyle(renderingFloorPlanElement, renderingFloorPlan.hasUnselectedElement)
                )
            }

        )
    }
}
