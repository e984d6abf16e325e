/*
 * Maps each export kind to a renderer built from new parts that all take the same
 * ScaledDimensions. Five branches build a full renderer from the same fourteen kinds of parts.
 * They differ only in the outer renderer class, the tenth part and the door renderer. The
 * thumbnail branch takes just two line parts. Each create() call constructs new instances, and
 * each full renderer also gets its own angle renderer from angles().
 */
package app.renderer

import app.drawing3.ScaledDimensions
import app.floorplan.render.AlternateFloorPlanRenderer
import app.floorplan.render.AlternatePointsToLinesFloorPlanRenderer
import app.floorplan.render.ObstacleSegmentLayer
import app.floorplan.render.PointsToLinesFloorPlanRenderer
import app.floorplan.render.StandardFloorPlanRenderer
import app.floorplan.render.WallFloorPlanRenderer
import app.floorplan.render2.HingedDoorRenderer
import app.floorplan.render2.OpeningFrameRenderer
import app.floorplan.render2.SlidingDoorRenderer
import floorplan.drawing2.ExportKind

/**
 * Builds the renderer for a rendering mode: floor plans with hinged or sliding doors, wall plans,
 * snapshots that measure every object, and bare outlines for thumbnails.
 */
class FloorPlan2DRendererFactory(private val dimensionsConfig: ScaledDimensions) {

    /**
     * This when has no else branch, so Kotlin requires every ExportKind to be covered, and a new
     * kind fails to compile here until it gets a branch.
     */
    fun create(mode: ExportKind): FloorPlan2DRenderer = when (mode) {
        // The DITRA floor plan kinds use FallbackFloorPlanRenderer and HingedDoorRenderer. The
        // BLANK floor plan kinds swap in StyleSelectingDimensions and SlidingDoorRenderer.
        ExportKind.FLOOR_PLAN_DITRA_COMPLETE -> StandardFloorPlanRenderer(
            SelectedElementDimensions(dimensionsConfig), ElementLinesDrawer(dimensionsConfig),
            DotDimensionBase(dimensionsConfig), HalfDotDimension(dimensionsConfig), BaseDimensions(dimensionsConfig),
            LinearDimensions(dimensionsConfig), angles(), ElementDrawer(), ObjectRenderer(dimensionsConfig),
            FallbackFloorPlanRenderer(), OuterDimensions(dimensionsConfig), ConnectingLineDimensions(dimensionsConfig),
            HingedDoorRenderer(dimensionsConfig), OpeningFrameRenderer()
        )
        ExportKind.FLOOR_PLAN_BLANK_COMPLETE -> AlternateFloorPlanRenderer(
            SelectedElementDimensions(dimensionsConfig), ElementLinesDrawer(dimensionsConfig),
            DotDimensionBase(dimensionsConfig), HalfDotDimension(dimensionsConfig), BaseDimensions(dimensionsConfig),
            LinearDimensions(dimensionsConfig), angles(), ElementDrawer(), ObjectRenderer(dimensionsConfig),
            StyleSelectingDimensions(), OuterDimensions(dimensionsConfig), ConnectingLineDimensions(dimensionsConfig),
            SlidingDoorRenderer(dimensionsConfig), OpeningFrameRenderer()
        )
        // Both wall plan kinds share one branch, built from the same parts as the DITRA floor
        // plans but with WallFloorPlanRenderer outside.
        ExportKind.WALL_PLAN_BLANK_COMPLETE, ExportKind.WALL_PLAN_BLANK_SNAPSHOT -> WallFloorPlanRenderer(
            SelectedElementDimensions(dimensionsConfig), ElementLinesDrawer(dimensionsConfig),
            DotDimensionBase(dimensionsConfig), HalfDotDimension(dimensionsConfig), BaseDimensions(dimensionsConfig),
            LinearDimensions(dimensionsConfig), angles(), ElementDrawer(), ObjectRenderer(dimensionsConfig),
            FallbackFloorPlanRenderer(), OuterDimensions(dimensionsConfig), ConnectingLineDimensions(dimensionsConfig),
            HingedDoorRenderer(dimensionsConfig), OpeningFrameRenderer()
        )
        // Thumbnails get only the two line parts: no dimension, angle, object or door part is
        // passed.
        ExportKind.THUMBNAIL -> ObstacleSegmentLayer(ElementLinesDrawer(dimensionsConfig), ElementLinesRenderer(dimensionsConfig))
        // Same parts as the DITRA complete plan, but assembled by PointsToLinesFloorPlanRenderer.
        ExportKind.FLOOR_PLAN_DITRA_SNAPSHOT -> PointsToLinesFloorPlanRenderer(
            SelectedElementDimensions(dimensionsConfig), ElementLinesDrawer(dimensionsConfig),
            DotDimensionBase(dimensionsConfig), HalfDotDimension(dimensionsConfig), BaseDimensions(dimensionsConfig),
            LinearDimensions(dimensionsConfig), angles(), ElementDrawer(), ObjectRenderer(dimensionsConfig),
            FallbackFloorPlanRenderer(), OuterDimensions(dimensionsConfig), ConnectingLineDimensions(dimensionsConfig),
            HingedDoorRenderer(dimensionsConfig), OpeningFrameRenderer()
        )
        // Same parts as the BLANK complete plan, but assembled by
        // AlternatePointsToLinesFloorPlanRenderer.
        ExportKind.FLOOR_PLAN_BLANK_SNAPSHOT -> AlternatePointsToLinesFloorPlanRenderer(
            SelectedElementDimensions(dimensionsConfig), ElementLinesDrawer(dimensionsConfig),
            DotDimensionBase(dimensionsConfig), HalfDotDimension(dimensionsConfig), BaseDimensions(dimensionsConfig),
            LinearDimensions(dimensionsConfig), angles(), ElementDrawer(), ObjectRenderer(dimensionsConfig),
            StyleSelectingDimensions(), OuterDimensions(dimensionsConfig), ConnectingLineDimensions(dimensionsConfig),
            SlidingDoorRenderer(dimensionsConfig), OpeningFrameRenderer()
        )
    }

    /**
     * Builds a new angle renderer with its two dimension parts on each call, so no two renderers
     * share one.
     */
    private fun angles() = AngledWallRenderer(AngleDimensionBuilder(dimensionsConfig), AngleDimensions(dimensionsConfig))
}
