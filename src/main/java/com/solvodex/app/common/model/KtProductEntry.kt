/*
 * Serializable product entry holding a quantity, a flag, specification pairs and optional variant
 * and base product.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

/**
 * Only variant and baseProduct have null defaults, so only these may be left out.
 */
@Serializable
data class KtProductEntry(
    val quantity: Int,
    val showerCable: Boolean,
    val uid: String?,
    val variant: KtProductEntryVariant? = null,
    val specifications: List<LabelValue>,
    val baseProduct: KtProductEntryBaseProduct? = null
)
