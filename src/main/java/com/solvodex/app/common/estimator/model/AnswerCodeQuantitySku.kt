/*
 * Serializable answer with a code, an integer quantity and a SKU code that may be null.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerCodeQuantitySku(
    val code: String,
    val quantity: Int,
    val skuCode: String?,
)
