package com.solvodex.app.common.estimator.viewmodel.intro

import com.solvodex.app.common.model.KtEstimator
import kotlinx.serialization.Serializable

/**
 * legacyRoute is what openProjectCreationDialog in the controller navigates to.
 */
@Serializable
data class EstimatorIntroNavigationData(
    val estimator: KtEstimator,
    val legacyRoute: String,
)
