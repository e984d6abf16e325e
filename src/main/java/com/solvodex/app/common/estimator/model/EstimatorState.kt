/*
 * Bundles token, current step, navigation, progress and summary into one serializable estimator
 * state.
 */
package com.solvodex.app.common.estimator.model

import app.estimator.display.placeholderStep
import kotlinx.serialization.Serializable

/**
 * Navigation, progress and summary lack defaults, so they are required.
 */
@Serializable
data class EstimatorState(
    val token: String = "",
    val step: EstimatorStep = placeholderStep,
    val navigation: EstimatorNavigation,
    val progress: EstimatorProgress,
    val summary: EstimatorSummary,
)
