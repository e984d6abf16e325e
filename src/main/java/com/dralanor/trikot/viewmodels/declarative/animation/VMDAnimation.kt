package com.dralanor.trikot.viewmodels.declarative.animation

/** How a property change is animated by the views. */
sealed class VMDAnimation {
    data class Tween(val durationMillis: Int = 300, val delayMillis: Int = 0) : VMDAnimation()
}
