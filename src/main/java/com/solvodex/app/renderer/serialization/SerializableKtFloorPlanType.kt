/*
 * Serialized through FloorPlanTypeSerializer instead of the default enum encoding; each constant
 * carries a string key.
 */
package com.solvodex.app.renderer.serialization

import app.serialization.FloorPlanTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FloorPlanTypeSerializer::class)
enum class SerializableKtFloorPlanType(val key: String) {
    FLOOR("Floor"),
    WALL("Wall")
}
