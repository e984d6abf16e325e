/*
 * Serializable answer that pairs a code string with an integer quantity, and checks neither value.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerCodeQuantity(
    val code: String,
    val quantity: Int,
)
