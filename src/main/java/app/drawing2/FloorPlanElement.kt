/*
 * Describes one wall or object as segments plus tiled, heated and mirrored flags; copies go
 * through the constructor, so each new instance recomputes its lazy vertices and outline.
 */
package app.drawing2

import app.drawing3.SegmentClearance

data class FloorPlanElement(
    val type: FloorPlanElementType,
    val segments: List<FloorPlanSegment>,
    val tiled: Boolean = true,
    val heated: Boolean = false,
    val mirrored: Boolean = false
) {

    /**
     * One vertex per segment, its start point, in segment order.
     */
    val vertices: List<Point2> by lazy { segments.map({ it.from }) }

    val outline: List<Point2> by lazy {
        // The side the clearance falls on comes from the type's isClearanceInside flag.
        SegmentClearance.computeClearance(
            segments.map { ClearedSegment(it.from, it.to, it.clearance) },
            vertices,
            type.isClearanceInside
        )
    }

    fun isOfType(objectType: PlanObjectType2): Boolean = type.objectType == objectType

    fun withHeat(heatOptions: HeatOptions): FloorPlanElement {
        return FloorPlanElement(type, segments, heatOptions.tiled, heatOptions.heated, mirrored)
    }

    fun withFlippedSegments(): FloorPlanElement =
        FloorPlanElement(type, segments.map { it.roundedCopy() }, tiled, heated, mirrored)

    override fun toString(): String =
        "KtFloorPlanElement(type=$type, segments=$segments, tiled=$tiled, heated=$heated, mirrored=$mirrored)"
}
