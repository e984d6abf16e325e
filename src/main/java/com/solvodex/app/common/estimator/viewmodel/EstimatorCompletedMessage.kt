/*
 * Holds the title and subtitle of the estimator's completion message.
 */
package com.solvodex.app.common.estimator.viewmodel

data class EstimatorCompletedMessage(
    val title: String,
    val subTitle: String
)
