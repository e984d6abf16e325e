/*
 * Serializable chapter entry; a missing code or title decodes as null.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorConfigurationChapter(
    val code: String? = null,
    val title: String? = null,
)
