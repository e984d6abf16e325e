package com.solvodex.app.common.estimator.viewmodel

import com.solvodex.app.common.model.KtEstimator
import kotlinx.serialization.Serializable

/**
 * isEditMode and partialEstimatorToken have defaults, so encoded data without them still decodes.
 */
@Serializable
data class EstimatorNavigationData(
    val estimator: KtEstimator,
    val projectId: String,
    val projectName: String,
    val isEditMode: Boolean = false,
    val partialEstimatorToken: String? = null
)
