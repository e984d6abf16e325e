/*
 * Serializable product record bundling names, images, description blocks, videos, a playlist,
 * accessories, related products, types and certification groups; every property is nullable, and
 * three take different wire keys through SerialName.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike KtPdfLink, no property has a default, so under default decoding settings each key must
 * appear in the input, even as null.
 */
@Serializable
data class KtProduct(
    val name: String?,
    val images: List<KtProductImage>?,
    val type: String?,
    @SerialName("textBlockDescription")
    val shortDescriptionBlocks: List<String>?,
    @SerialName("longProductDescription")
    val longDescriptionBlocks: List<String>?,
    val educationalVideos: List<KtProductVideo>?,
    val estimatorVideos: List<KtProductVideo>?,
    @SerialName("educationalPlaylist")
    val playList: KtProductVideoPlaylist?,
    val productAccessories: List<KtProductAccessory>?,
    val relatedProducts: List<KtRelatedProduct>?,
    val productTypes: List<KtProductType>?,
    val function: List<String>?,
    val installation: List<String>?,
    val maintenance: List<String>?,
    val certificationGroups: List<KtProductCertificationGroup>?,
    val spinImages: List<KtProductImage>?
)
