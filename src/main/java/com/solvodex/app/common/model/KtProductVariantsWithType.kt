/*
 * Serializable pairing of a product type with its variants, both defaulting to null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductVariantsWithType(
    val productType: KtProductType? = null,
    val productVariants: KtProductVariants? = null
)
