/*
 * Serializable record of one downloadable file's name and URL, either possibly null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductDownloadFile(
    val fileName: String?,
    val url: String?
)
