/*
 * Wraps the list of estimator summary entries in one serializable object.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorSummary(
    val summaryItem: List<EstimatorSummaryItem>,
)
