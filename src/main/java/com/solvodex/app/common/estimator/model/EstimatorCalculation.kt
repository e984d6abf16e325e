/*
 * Pairs a token with product entries; neither field has a default, so both are required.
 */
package com.solvodex.app.common.estimator.model

import com.solvodex.app.common.model.KtProductEntry
import kotlinx.serialization.Serializable

@Serializable
data class EstimatorCalculation(
    val token: String,
    val entries: List<KtProductEntry>
)
