package app.state

/**
 * Sets the value to the [value] regardless of the current value.
 *
 * If the current value is changed at the same time this is called, this method may throw a
 * [java.util.ConcurrentModificationException].
 *
 * @param value the new value.
 */
fun <T> AtomicRef<T>.setValue(value: T) {
    set(get(), value)
}
