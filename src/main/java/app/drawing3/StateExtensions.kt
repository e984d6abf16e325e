/*
 * Writes a new AtomicRef value, passing the current value to set.
 */
package app.drawing3

import app.state.AtomicRef

fun <T> AtomicRef<T>.setState(value: T) {
  set(get(), value)
}
