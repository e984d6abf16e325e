/*
 * Bundles a floor plan, its undo and redo history and the measurement system name into one
 * serializable record.
 */
package com.solvodex.app.renderer.serialization

import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtPlan(
    val floorPlan: SerializableKtFloorPlan,
    val undoStack: SerializableKtUndoStack,
    val measurementSystem: String,
)
