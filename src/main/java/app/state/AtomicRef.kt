package app.state

import java.util.ConcurrentModificationException

/**
 * Represents a value that may be updated atomically.
 *
 * @param T the type of value stored in this object.
 */
class AtomicRef<T>(value: T) {
    private val ref: kotlinx.atomicfu.AtomicRef<T> = kotlinx.atomicfu.atomic(value)

    /**
     * Atomically sets the value to the given updated value if the current value is "equal" to [expect].
     * @param expect the expected value.
     * @param update the new value.
     * @return `true` if successful.
     */
    fun compareAndSet(expect: T, update: T): Boolean = ref.compareAndSet(expect, update)

    /**
     * Unconditionally sets the given value.
     *
     * @param newValue the new value
     * @return the previous value.
     */
    fun getAndSet(newValue: T): T = ref.getAndSet(newValue)

    /**
     * Returns the current value.
     */
    fun get(): T = ref.value

    /**
     * Sets the value to the [update] value if the current value is "equal" to [expect].
     *
     * If the current value is not equal to [expect], a [ConcurrentModificationException] is thrown.
     *
     * @param expect the expected value.
     * @param update the new value.
     */
    fun set(expect: T, update: T) {
        // A null debugInfo leaves the exception message without extra debug text.
        setOrThrow(expect, update, null)
    }

    /**
     * Same as [set], but with the possibility to pass additional debug information to be added to
     * the crash message if the crash happens.
     *
     * @param expect the expected value.
     * @param update the new value.
     * @param debugInfo a function producing info about crash, should be side-effect free.
     */
    fun setOrThrow(expect: T, update: T, debugInfo: (() -> String)?) {
        // The lambda is only invoked when the swap fails, so its cost is paid only on the error
        // path.
        if (!compareAndSet(expect, update)) {
            // Read after the failed swap, so this value may already differ from the one that
            // caused the failure.
            val actual = get()
            throw ConcurrentModificationException(
                "($this) Unable to set $update to AtomicReference. Possible Race Condition. Expected value $expect was $actual. ${debugInfo?.let { "\n${it()}" } ?: ""}"
            )
        }
    }
}
