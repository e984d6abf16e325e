/*
 * Serializable price; the currency ISO code defaults to null when absent.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtCalculationPrice(
    val currencyIso: String? = null,
    val value: Double
)
