/*
 * Serializable entry list, stored under the serial name "entry" and defaulting to null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KtFacets(
    @SerialName("entry")
    val entries: List<KtEntry>? = null
)
