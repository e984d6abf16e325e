/*
 * Pairs a string key with a list of strings; both fields are required when decoding.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorSurfaceThicknessOption(
    val key: String,
    val value: List<String>,
)
