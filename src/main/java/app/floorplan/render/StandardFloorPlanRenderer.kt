/*
 * Configures a floor plan renderer that forwards fourteen collaborators unchanged to
 * AbstractFloorPlanRenderer, with a FallbackFloorPlanRenderer for the floor and a
 * HingedDoorRenderer for doors. Its own logic is the objectFilter it supplies, which rejects
 * thermostats, benches, doors and windows and accepts every other object type.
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
 * The class is open so PointsToLinesFloorPlanRenderer can inherit this wiring and filter.
 */
open class StandardFloorPlanRenderer(
    haloRenderer: SelectedElementDimensions,
    segmentRenderer: ElementLinesDrawer,
    standardVertexRenderer: DotDimensionBase,
    smallVertexRenderer: HalfDotDimension,
    measurementsRenderer: BaseDimensions,
    measurementsWithArrowsRenderer: LinearDimensions,
    anglesRenderer: AngledWallRenderer,
    shapeRenderer: ElementDrawer,
    imagesRenderer: ObjectRenderer,
    floorRenderer: FallbackFloorPlanRenderer,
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
    floorRenderer,
    externalDistancesRenderer,
    thermostatLinesRenderer,
    floorPlanDoorElementRenderer,
    floorPlanWindowElementRenderer
) {
    /**
     * A stateless singleton shared by every instance. Its decision depends only on the element's
     * type.objectType.
     */
    private object NonFixtureFilter : (RenderingFloorPlanElement) -> Boolean {
        override fun invoke(renderingFloorPlanElement: RenderingFloorPlanElement): Boolean {
            // For example, a WINDOW element yields false. Any type missing from this list reaches
            // else and yields true, so adding a new object type lets it through by default.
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
     * Assigned once; subclasses inherit this value unless they override objectFilter again.
     */
    override val objectFilter: (RenderingFloorPlanElement) -> Boolean = NonFixtureFilter
}
