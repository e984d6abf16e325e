package com.dralanor.trikot.viewmodels.declarative.properties

/** The image a VMDImage shows: a local resource, or a remote url with a local placeholder. */
sealed class VMDImageDescriptor {
    data class Local(val image: VMDImageResource) : VMDImageDescriptor()

    data class Remote(
        val url: String?,
        val placeholderImageResource: VMDImageResource = VMDImageResource.None
    ) : VMDImageDescriptor()
}
