/*
 * Serializable holder of optional configurator texts, completion time, video id and preview image
 * URL; each field defaults to null when its key is absent.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorConfigurationConfigurator(
    val code: String? = null,
    val completionTime: String? = null,
    val headline: String? = null,
    val introDescription: String? = null,
    val introRequirements: String? = null,
    val introVideoId: String? = null,
    val nextStepText: String? = null,
    val previewImageUrl: String? = null,
)
