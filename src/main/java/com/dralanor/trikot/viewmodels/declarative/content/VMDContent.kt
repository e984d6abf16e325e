package com.dralanor.trikot.viewmodels.declarative.content

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** What a button, toggle or list row shows. */
interface VMDContent

/** A list element, told apart from the others by its identifier. */
interface VMDIdentifiableContent : VMDContent {
    val identifier: String
}

object VMDNoContent : VMDContent

data class VMDTextContent(val text: String) : VMDContent

data class VMDImageContent(val image: VMDImageResource) : VMDContent

data class VMDTextImagePairContent(val text: String, val image: VMDImageResource) : VMDContent

data class VMDTextPairContent(val first: String, val second: String) : VMDContent
