/*
 * Configures a floor plan renderer with a hinged door renderer and a FallbackFloorPlanRenderer
 * that it calls wallRenderer, forwarding all fourteen collaborators to AbstractFloorPlanRenderer.
 * Unlike the standard renderer, its filter rejects only benches, so thermostats, doors and windows
 * pass the objectFilter.
 */
package app.floorplan.render

import app.drawing2.PlanObjectType2
import app.rendering.model.RenderingFloorPlanElement
import app.renderer.BaseDimensions
import app.renderer.ConnectingLineDimensions
import app.renderer.DotDimensionBase
import app.renderer.ElementDrawer
import app.renderer.ElementLinesDrawer
import app.renderer.FallbackFloorPlanRenderer
import app.renderer.HalfDotDimension
import app.renderer.LinearDimensions
import app.renderer.ObjectRenderer
import app.renderer.OuterDimensions
import app.renderer.SelectedElementDimensions
import app.renderer.AngledWallRenderer
import app.floorplan.render2.HingedDoorRenderer
import app.floorplan.render2.OpeningFrameRenderer

/**
 * wallRenderer fills the same constructor slot that other renderers call floorRenderer.
 */
open class WallFloorPlanRenderer(
    haloRenderer: SelectedElementDimensions,
    segmentRenderer: ElementLinesDrawer,
    standardVertexRenderer: DotDimensionBase,
    smallVertexRenderer: HalfDotDimension,
    measurementsRenderer: BaseDimensions,
    measurementsWithArrowsRenderer: LinearDimensions,
    anglesRenderer: AngledWallRenderer,
    shapeRenderer: ElementDrawer,
    imagesRenderer: ObjectRenderer,
    wallRenderer: FallbackFloorPlanRenderer,
    externalDistancesRenderer: OuterDimensions,
    thermostatLinesRenderer: ConnectingLineDimensions,
    floorPlanDoorElementRenderer: HingedDoorRenderer,
    floorPlanWindowElementRenderer: OpeningFrameRenderer
) : AbstractFloorPlanRenderer(
    haloRenderer,
    segmentRenderer,
    standardVertexRenderer,
    smallVertexRenderer,
    measurementsRenderer,
    measurementsWithArrowsRenderer,
    anglesRenderer,
    shapeRenderer,
    imagesRenderer,
    wallRenderer,
    externalDistancesRenderer,
    thermostatLinesRenderer,
    floorPlanDoorElementRenderer,
    floorPlanWindowElementRenderer
) {
    /**
     * A stateless singleton with a single comparison, shared by every instance.
     */
    private object NonBenchFilter : (RenderingFloorPlanElement) -> Boolean {
        override fun invoke(renderingFloorPlanElement: RenderingFloorPlanElement): Boolean {
            // For example, a BENCH element yields false, while DOOR, WINDOW or THERMOSTAT elements
            // yield true.
            return renderingFloorPlanElement.type.objectType != PlanObjectType2.BENCH
        }
    }

    /**
     * Subclasses of this open class inherit this filter unless they override it.
     */
    override val objectFilter: (RenderingFloorPlanElement) -> Boolean = NonBenchFilter
}
