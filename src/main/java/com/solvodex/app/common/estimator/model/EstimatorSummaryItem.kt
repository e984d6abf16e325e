/*
 * Holds one summary entry; every field has a default, so decoding accepts missing keys.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorSummaryItem(
    val answer: List<String> = emptyList(),
    val stepCode: String? = null,
    val question: String? = null,
)
