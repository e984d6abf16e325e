/*
 * Serializable arguments for opening the estimator confirmation dialog: result identifier and
 * confirmation kind.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import app.estimator2.ConfirmationType
import kotlinx.serialization.Serializable

@Serializable
data class EstimatorConfirmationDialogNavigationData(
    val dialogId: String,
    val type: ConfirmationType
)
