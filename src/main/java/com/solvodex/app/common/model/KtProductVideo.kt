/*
 * Serializable holder for one non-null video identifier string.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductVideo(
    val videoId: String
)
