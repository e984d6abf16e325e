/*
 * Configures a floor plan renderer that hands fourteen drawing collaborators unchanged to
 * AbstractFloorPlanRenderer, with a StyleSelectingDimensions in the floor slot and a
 * SlidingDoorRenderer for doors. Its own logic is the objectFilter value it supplies to the base
 * class, which rejects four object types.
 */
package app.floorplan.render

import app.drawing2.PlanObjectType2
import app.rendering.model.RenderingFloorPlanElement
import app.renderer.BaseDimensions
import app.renderer.ConnectingLineDimensions
import app.renderer.DotDimensionBase
import app.renderer.ElementDrawer
import app.renderer.ElementLinesDrawer
import app.renderer.HalfDotDimension
import app.renderer.LinearDimensions
import app.renderer.ObjectRenderer
import app.renderer.OuterDimensions
import app.renderer.SelectedElementDimensions
import app.renderer.AngledWallRenderer
import app.renderer.StyleSelectingDimensions
import app.floorplan.render2.SlidingDoorRenderer
import app.floorplan.render2.OpeningFrameRenderer

/**
 * The class is open so AlternatePointsToLinesFloorPlanRenderer can reuse this wiring and filter.
 * Arguments are forwarded in the same order the base constructor declares them.
 */
open class AlternateFloorPlanRenderer(
    haloRenderer: SelectedElementDimensions,
    segmentRenderer: ElementLinesDrawer,
    standardVertexRenderer: DotDimensionBase,
    smallVertexRenderer: HalfDotDimension,
    measurementsRenderer: BaseDimensions,
    measurementsWithArrowsRenderer: LinearDimensions,
    anglesRenderer: AngledWallRenderer,
    shapeRenderer: ElementDrawer,
    imagesRenderer: ObjectRenderer,
    floorRenderer: StyleSelectingDimensions,
    externalDistancesRenderer: OuterDimensions,
    thermostatLinesRenderer: ConnectingLineDimensions,
    floorPlanDoorElementRenderer: SlidingDoorRenderer,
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
    floorRenderer,
    externalDistancesRenderer,
    thermostatLinesRenderer,
    floorPlanDoorElementRenderer,
    floorPlanWindowElementRenderer
) {
    /**
     * As a stateless singleton, every instance of this renderer shares one filter function.
     */
    private object AlternateNonFixtureFilter : (RenderingFloorPlanElement) -> Boolean {
        override fun invoke(renderingFloorPlanElement: RenderingFloorPlanElement): Boolean {
            // For example, an element whose type is DOOR yields false. Any type not listed here
            // falls to else and yields true.
            return when (renderingFloorPlanElement.type.objectType) {
                PlanObjectType2.THERMOSTAT,
                PlanObjectType2.BENCH,
                PlanObjectType2.DOOR,
                PlanObjectType2.WINDOW -> false
                else -> true
            }
        }
    }

    /**
     * Assigned once at construction, so every renderer instance exposes the same filter.
     */
    override val objectFilter: (RenderingFloorPlanElement) -> Boolean = AlternateNonFixtureFilter
}
