/*
 * Serializable playlist reference with a nullable identifier and a nullable title.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductVideoPlaylist(
    val playlistId: String?,
    val title: String?
)
