/*
 * Serializable key/value string pair; either side may be absent or null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtEntry(
    val key: String? = null,
    val value: String? = null
)
