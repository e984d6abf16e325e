package com.dralanor.trikot.viewmodels.declarative.properties

/**
 * A local image. The app's image provider (TrikotViewModelDeclarative.initialize) turns it into a
 * drawable; None shows nothing.
 */
interface VMDImageResource {
    object None : VMDImageResource
}
