/*
 * Serializable variant data: every field, even code, defaults to null when absent, and baseProduct
 * is a plain String, not a nested object.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductEntryVariant(
    val baseProduct: String? = null,
    val code: String? = null,
    val name: String? = null,
    val url: String? = null,
    val images: List<com.solvodex.app.common.model.KtProductImage>? = null,
    val price: com.solvodex.app.common.model.KtCalculationPrice? = null,
    val shortProductDescription: String? = null,
) {
}
