package com.dralanor.trikot.foundation.timers

/** A scheduled run of a block; cancel stops the runs still to come. */
interface Timer {
    fun cancel()
}
