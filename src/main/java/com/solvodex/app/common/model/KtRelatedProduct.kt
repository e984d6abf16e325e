/*
 * Serializable summary of a related product, with nullable identifying fields and an optional
 * image list.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtRelatedProduct(
    val productName: String?,
    val productUrl: String?,
    val productCode: String?,
    val productImages: List<KtProductImage>?
)
