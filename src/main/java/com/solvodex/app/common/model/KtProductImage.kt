/*
 * Serializable product image record; each field defaults to null, so absent keys still decode.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductImage(
    val format: String? = null,
    val imageType: String? = null,
    val galleryIndex: Int? = null,
    val url: String? = null,
)
