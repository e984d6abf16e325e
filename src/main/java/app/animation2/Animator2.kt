/*
 * Contract for a driver that holds animations and steps all of them once per frame.
 */
package app.animation2

interface Animator2 {
    fun add(animation: Animation2)
    fun clear()
    fun update(): Boolean
}
