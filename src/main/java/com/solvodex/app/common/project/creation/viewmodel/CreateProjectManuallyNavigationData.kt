/*
 * Serializable navigation input with optional project and folder ids, which the controller passes
 * to the view model factory.
 */
package com.solvodex.app.common.project.creation.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class CreateProjectManuallyNavigationData(
    val projectId: String? = null,
    val folderId: String? = null
)
