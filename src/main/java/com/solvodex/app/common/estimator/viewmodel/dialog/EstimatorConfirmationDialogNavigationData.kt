package com.solvodex.app.common.estimator.viewmodel.dialog

import com.solvodex.app.common.estimator.usecase.EstimatorConfirmationDialogType
import kotlinx.serialization.Serializable

/**
 * dialogId is echoed back in DialogResultData so callers can match the result.
 */
@Serializable
data class EstimatorConfirmationDialogNavigationData(
    val dialogId: String,
    val type: EstimatorConfirmationDialogType
)
