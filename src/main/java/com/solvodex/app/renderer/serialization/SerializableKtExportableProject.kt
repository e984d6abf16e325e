/*
 * Serializable form of one exported project, held as its list of plans.
 */
package com.solvodex.app.renderer.serialization

import kotlinx.serialization.Serializable

@Serializable
data class SerializableKtExportableProject(
    val exportedPlanList: List<SerializableKtPlan>
)
