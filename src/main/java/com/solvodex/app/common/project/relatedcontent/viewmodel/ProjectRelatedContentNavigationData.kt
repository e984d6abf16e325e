/*
 * Serializable navigation argument that carries the project id to the related-content screens.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRelatedContentNavigationData(
    val projectId: String
)
