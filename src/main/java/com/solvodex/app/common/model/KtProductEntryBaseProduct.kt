/*
 * Serializable base-product data: decoding needs code, and every other field falls back to null
 * when absent.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductEntryBaseProduct(
    val code: String,
    val name: String? = null,
    val url: String? = null,
    val images: List<com.solvodex.app.common.model.KtProductImage>? = null,
    val shortProductDescription: String? = null,
) {
}
