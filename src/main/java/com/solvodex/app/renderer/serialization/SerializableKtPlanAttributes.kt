/*
 * Holds kotlinx-serializable plan attributes that default to a heatable FLOOR plan, for example
 * when decoding input that omits those fields, and converts from PlanAttributes.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.PlanAttributes
import app.drawing2.PlanType
import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtPlanAttributes(
    val floorPlanType: SerializableKtFloorPlanType = SerializableKtFloorPlanType.FLOOR,
    val isHeatable: Boolean = true,
) {
    /**
     * Maps each PlanType to its same-named serializable type; this `when` has no else branch, so a
     * new PlanType case fails to compile until it is mapped here.
     */
    constructor(ktPlanAttributes: PlanAttributes) : this(
        floorPlanType =
            when (ktPlanAttributes.floorPlanType) {
                PlanType.FLOOR -> SerializableKtFloorPlanType.FLOOR
                PlanType.WALL -> SerializableKtFloorPlanType.WALL
            },
        isHeatable = ktPlanAttributes.isHeatable,
    )
}
