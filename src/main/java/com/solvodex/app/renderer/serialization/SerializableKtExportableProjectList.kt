/*
 * Serializable top-level list of exported projects, together with a version string.
 */
package com.solvodex.app.renderer.serialization

import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtExportableProjectList(
    val version: String,
    val projects: List<SerializableKtExportableProject>
)
