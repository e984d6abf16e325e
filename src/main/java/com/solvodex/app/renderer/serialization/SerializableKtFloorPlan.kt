/*
 * Holds a FloorPlan in a form kotlinx.serialization can encode, with walls as a single element;
 * objects and plan attributes fall back to their defaults when decoded input omits them.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.FloorPlan
import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtFloorPlan(
    val walls: SerializableKtFloorPlanElement,
    val objects: List<SerializableKtFloorPlanElement> = emptyList(),
    val planAttributes: SerializableKtPlanAttributes = SerializableKtPlanAttributes()
) {
    /**
     * Converts the objects one by one and keeps their list order.
     */
    constructor(ktFloorPlan: FloorPlan) : this(
        walls = SerializableKtFloorPlanElement(ktFloorPlan.walls),
        objects = ktFloorPlan.objects.map { SerializableKtFloorPlanElement(it) },
        planAttributes = SerializableKtPlanAttributes(ktFloorPlan.planAttributes)
    )
}
