package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

/**
 * One answer a step offers. Choices that stand for a product carry its productCode and
 * productType; specificationsForDisplay and visibleSpecificationsForSelection name the variant
 * facets shown as labels and offered as pickers.
 */
@Serializable
data class EstimatorChoice(
    val code: String? = null,
    val headline: String? = null,
    val previewImageUrl: String? = null,
    val tooltipText: String? = null,
    val youtubeVideo: String? = null,
    val productCode: String? = null,
    val productType: String? = null,
    val specificationsForDisplay: List<String> = emptyList(),
    val visibleSpecificationsForSelection: List<String> = emptyList(),
)
