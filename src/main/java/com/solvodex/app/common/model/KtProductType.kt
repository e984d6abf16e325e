/*
 * Serializable code-and-name pair; both fields default to null when absent.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductType(
    val code: String? = null,
    val name: String? = null,
)
