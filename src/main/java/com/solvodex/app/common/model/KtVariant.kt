/*
 * Serializable holder for an optional list of KtEntry items, null by default.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtVariant(
    val entries: List<KtEntry>? = null
        )
