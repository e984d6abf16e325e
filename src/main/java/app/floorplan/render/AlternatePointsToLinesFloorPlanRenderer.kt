/*
 * Builds on AlternateFloorPlanRenderer, so it keeps the sliding door renderer, the
 * StyleSelectingDimensions floor slot and the filter that rejects thermostats, benches, doors and
 * windows. Its only change is turning shouldRenderMeasurements on.
 */
package app.floorplan.render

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
 * pointsToLinesRenderer is passed in the position the parent names thermostatLinesRenderer, so
 * this ConnectingLineDimensions fills that slot in the base class.
 */
class AlternatePointsToLinesFloorPlanRenderer(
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
    pointsToLinesRenderer: ConnectingLineDimensions,
    floorPlanDoorElementRenderer: SlidingDoorRenderer,
    floorPlanWindowElementRenderer: OpeningFrameRenderer
) : AlternateFloorPlanRenderer(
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
    pointsToLinesRenderer,
    floorPlanDoorElementRenderer,
    floorPlanWindowElementRenderer
) {
    /**
     * Hard-coded to true for every instance; the type is inferred as Boolean from the literal.
     */
    override val shouldRenderMeasurements = true
}
