/*
 * Groups a product's downloadable files into five document categories, each a nullable list of
 * name and URL records, serializable with kotlinx.serialization.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.Serializable

@Serializable
data class KtProductDownloads(
    val articles: List<KtProductDownloadFile>?,
    val brochures: List<KtProductDownloadFile>?,
    val datasheets: List<KtProductDownloadFile>?,
    val handbooks: List<KtProductDownloadFile>?,
    val warranties: List<KtProductDownloadFile>?
)
