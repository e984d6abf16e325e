/*
 * Serializable chapter position, with step counts read from differently named serialized keys.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both step counts default to 1 when their key is missing.
 */
@Serializable
data class EstimatorNavigation (
    val chapterCode: String? = null,
    @SerialName("currentChapterStepNum")
    val currentStep: Int = 1,
    @SerialName("totalChapterStepsNum")
    val totalSteps: Int = 1,
)
