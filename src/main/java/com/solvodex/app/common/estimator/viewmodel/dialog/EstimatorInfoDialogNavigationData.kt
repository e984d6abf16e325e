/*
 * Optional text and image URL passed to open the info dialog.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import kotlinx.serialization.Serializable

@Serializable
data class EstimatorInfoDialogNavigationData(
    val text: String? = null,
    val imageUrl: String? = null
)
