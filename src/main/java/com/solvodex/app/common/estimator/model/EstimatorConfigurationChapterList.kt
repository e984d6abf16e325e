/*
 * Wraps chapters for serialization; an absent chapter field decodes as an empty list, not null.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorConfigurationChapterList(
    val chapter: List<EstimatorConfigurationChapter> = emptyList(),
)
