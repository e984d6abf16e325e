/*
 * Describes one chapter entry in the estimator's progress bar: its status, optional icon, labels
 * and progress, and an optional tap action.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.estimator.display.ProgressStatus
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class ChapterBarItemContent(
    override val identifier: String,
    val state: ProgressStatus,
    val leftIcon: VMDImageDescriptor?,
    val leftLabel: String?,
    val label: String,
    val progress: Float?,
    val actionBlock: (() -> Unit)?
) : VMDIdentifiableContent {
    /**
     * && binds tighter than ||, so this reads IN_PROGRESS or (COMPLETED and progress exactly
     * 1.0f). For example, COMPLETED with progress 0.5f gives false, while IN_PROGRESS with null
     * progress gives true. The value is computed once, at construction.
     */
    val isCompletedOrInProgress: Boolean =
        state == ProgressStatus.IN_PROGRESS || state == ProgressStatus.COMPLETED && progress == 1.0f
}
