/*
 * Holds one chapter's progress as answered steps out of total steps, plus a status.
 */
package com.solvodex.app.common.estimator.model

import app.estimator.display.ProgressStatus
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; totalSteps defaults to 1, not 0.
 */
@Serializable
data class EstimatorProgressItem(
    val answeredSteps: Int = 0,
    val totalSteps: Int = 1,
    val chapterCode: String = "",
    val chapterName: String = "", // Ganzer Name des Chapters
    val status: ProgressStatus = ProgressStatus.NOT_STARTED,
)
