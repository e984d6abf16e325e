/*
 * Serializable arguments for the intro screen: the estimator shown and the project-creation route.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import app.project.model.EstimatorType
import kotlinx.serialization.Serializable

@Serializable
data class EstimatorIntroNavigationData(
    val estimator: EstimatorType,
    val legacyRoute: String,
)
