/*
 * Serializable result whose project, plan and room-type strings have no defaults, so decoding
 * fails if any is absent.
 */
package com.solvodex.app.common.project.creation.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class CreateProjectManuallyResultData(
    val projectId: String,
    val planId: String,
    val roomType: String
)
