/*
 * Shorthand for creating a StateDelegate, as in var count by state(0).
 */
package app.state

fun <T> state(initialValue: T) = StateDelegate(initialValue)
