/*
 * Serializable variant listing with facets, PDF links and tooltips; every field defaults to null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

/**
 * Nothing here ties resultSize to the length of variantItems.
 */
@Serializable
data class KtProductVariants(
    val essentialItemText: String? = null,
    val facets: KtFacets? = null,
    val pdfLinks: List<KtPdfLink>? = null,
    val resultSize: Int? = null,
    val tooltipTexts: List<KtTooltipText>? = null,
    val variantItems: List<KtVariant>? = null,
)
