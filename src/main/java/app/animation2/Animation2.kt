/*
 * Contract for a time-stepped animation that reports whether it is still running.
 */
package app.animation2

interface Animation2 {
    fun advance(timeDelta: Long)
    val isRunning: Boolean
}
