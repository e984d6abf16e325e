/*
 * Door renderer that uses the inherited swing drawing unchanged.
 */
package app.floorplan.render2

import app.drawing3.ScaledDimensions

class HingedDoorRenderer(dimensionsConfig: ScaledDimensions): FloorPlanElementRenderer(dimensionsConfig) {

}
