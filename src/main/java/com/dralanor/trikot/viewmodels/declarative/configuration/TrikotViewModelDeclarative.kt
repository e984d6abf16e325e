package com.dralanor.trikot.viewmodels.declarative.configuration

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** Gives the drawable id of a VMDImageResource, null where it has none. */
interface VMDImageProvider {
    fun resourceForImage(imageResource: VMDImageResource): Int?
}

/** The library's settings, given once at start. */
object TrikotViewModelDeclarative {
    lateinit var imageProvider: VMDImageProvider
        private set

    fun initialize(imageProvider: VMDImageProvider) {
        this.imageProvider = imageProvider
    }
}
