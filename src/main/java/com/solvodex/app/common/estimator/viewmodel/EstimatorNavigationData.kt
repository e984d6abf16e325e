/*
 * Serializable arguments for opening an estimator on a project; by default edit mode is off and
 * the token is null.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.project.model.EstimatorType
import kotlinx.serialization.Serializable

@Serializable
data class EstimatorNavigationData(
    val estimator: EstimatorType,
    val projectId: String,
    val projectName: String,
    val isEditMode: Boolean = false,
    val partialEstimatorToken: String? = null
)
