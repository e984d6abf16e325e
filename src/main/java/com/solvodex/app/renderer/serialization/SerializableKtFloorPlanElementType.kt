/*
 * Converts a FloorPlanElementType into a form kotlinx.serialization can encode, copying the
 * clearance flag and translating the element kind and optional object type into nested enums one
 * case at a time.
 */
package com.solvodex.app.renderer.serialization

import app.drawing2.FloorPlanElementType
import app.drawing2.PlanElementKind
import app.drawing2.PlanObjectType2
import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtFloorPlanElementType(
    val isClearanceInside: Boolean,
    val value: Value,
    val objectType: ObjectType? = null
) {
    /**
     * Each when has no else branch and is used as an argument, so it must cover every source
     * value; a new kind or object type added upstream stops compilation here until it is mapped.
     */
    constructor(ktFloorPlanElementType: FloorPlanElementType) : this(
        ktFloorPlanElementType.isClearanceInside,
        when (ktFloorPlanElementType.value) {
            PlanElementKind.WALL -> Value.WALL
            PlanElementKind.OBJECT -> Value.OBJECT
        },
        when (ktFloorPlanElementType.objectType) {
            // A missing object type stays null, the same as the field's default.
            null -> null
            PlanObjectType2.FURNITURE -> ObjectType.FURNITURE
            PlanObjectType2.HEAT_SOURCES -> ObjectType.HEAT_SOURCES
            PlanObjectType2.PLUMBING_DRAINS -> ObjectType.PLUMBING_DRAINS
            PlanObjectType2.TOILET -> ObjectType.TOILET
            PlanObjectType2.BATHTUB -> ObjectType.BATHTUB
            PlanObjectType2.SHOWER -> ObjectType.SHOWER
            PlanObjectType2.BENCH -> ObjectType.BENCH
            PlanObjectType2.APPLIANCE -> ObjectType.APPLIANCE
            PlanObjectType2.THERMOSTAT -> ObjectType.THERMOSTAT
            PlanObjectType2.WINDOW -> ObjectType.WINDOW
            PlanObjectType2.DOOR -> ObjectType.DOOR
        }
    )

    enum class Value {
        WALL,
        OBJECT
    }

    enum class ObjectType {
        FURNITURE,
        HEAT_SOURCES,
        PLUMBING_DRAINS,
        TOILET,
        BATHTUB,
        SHOWER,
        BENCH,
        APPLIANCE,
        THERMOSTAT,
        WINDOW,
        DOOR
    }
}
