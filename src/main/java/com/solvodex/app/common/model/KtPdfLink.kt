/*
 * Serializable pair of an optional link and its text, both defaulting to null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtPdfLink(
    val link: String? = null,
    val text: String? = null
)
