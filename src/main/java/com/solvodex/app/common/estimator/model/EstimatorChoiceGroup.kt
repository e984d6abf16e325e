package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

/**
 * The choices of a step, in groups; displayText names the group (empty for an unnamed group).
 */
@Serializable
data class EstimatorChoiceGroup(
    val displayText: String? = null,
    val choices: List<EstimatorChoice> = emptyList(),
)
