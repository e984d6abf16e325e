/*
 * Serializable root that combines an optional chapter list with an optional configurator section.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

/**
 * Either field left out of the input decodes as null.
 */
@Serializable
data class EstimatorConfiguration(
    val chapterList: EstimatorConfigurationChapterList? = null,
    val configurator: EstimatorConfigurationConfigurator? = null,
)
