/*
 * Holds one floor plan element (its type, its segments and three flags) in serializable form; the
 * secondary constructor copies a FloorPlanElement field by field, converting the type and each
 * segment.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.FloorPlanElement
import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtFloorPlanElement(
    val type: SerializableKtFloorPlanElementType,
    val segments: List<SerializableKtFloorPlanSegment>,

    val tiled: Boolean = true,
    val heated: Boolean = false,
    val mirrored: Boolean = false,

) {

    /**
     * The flags are copied as they are, so their defaults apply only when decoded input omits
     * them.
     */
    constructor(ktFloorPlanElement: FloorPlanElement) : this(
        type = SerializableKtFloorPlanElementType(ktFloorPlanElement.type),
        segments = ktFloorPlanElement.segments.map { SerializableKtFloorPlanSegment(it) },
        tiled = ktFloorPlanElement.tiled,
        heated = ktFloorPlanElement.heated,
        mirrored = ktFloorPlanElement.mirrored
    )
}
