/*
 * Serializable pair of an optional label and value string, both null by default.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class LabelValue(
    val label: String? = null,
    val value: String? = null
        )
