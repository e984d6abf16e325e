/*
 * Copies a FloorPlanSegment's endpoints into SerializablePoint values along with its clearance,
 * making the segment encodable by kotlinx.serialization.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.FloorPlanSegment
import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtFloorPlanSegment(
    val from: SerializablePoint,
    val to: SerializablePoint,
    val clearance: Double = 0.0
) {
    constructor(ktFloorPlanSegment: FloorPlanSegment) : this(
        SerializablePoint(ktFloorPlanSegment.from),
        SerializablePoint(ktFloorPlanSegment.to),
        ktFloorPlanSegment.clearance
    )
}
