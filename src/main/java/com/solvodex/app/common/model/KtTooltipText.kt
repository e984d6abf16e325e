/*
 * Serializable wrapper for tooltip text, which defaults to null when absent.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtTooltipText(
    val text: String? = null
)
