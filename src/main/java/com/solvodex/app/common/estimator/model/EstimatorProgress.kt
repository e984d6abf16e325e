/*
 * Wraps the per-chapter progress entries into one serializable list.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorProgress(
    val progressItem: List<EstimatorProgressItem>,
)
