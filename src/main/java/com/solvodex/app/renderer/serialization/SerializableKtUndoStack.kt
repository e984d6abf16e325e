/*
 * Stores undo and redo histories as lists of whole floor-plan snapshots for serialization.
 */
package com.solvodex.app.renderer.serialization

import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtUndoStack(
    val undo: List<SerializableKtFloorPlan>,
    val redo: List<SerializableKtFloorPlan>,
)
