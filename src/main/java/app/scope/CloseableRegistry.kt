/*
 * Collects AutoCloseables that must end together. Some are stored under string keys, so they can
 * be fetched or replaced. Every change to the collections happens under the lock. isClosed is
 * volatile and read before the lock is taken. Putting a key that already has a value closes the
 * old value, and failures from close come back wrapped in RuntimeException.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope

/**
 * Holds closeables, keyed or not, and closes them all in [clearAll]. Closeables added after
 * that are closed right away.
 */
class CloseableRegistry {

    /**
     * The plain constructor. The internal ones call it and then register their arguments.
     */
    constructor()

    internal constructor(
        viewModelScope: CoroutineScope
    ) : this() {
        // The scope is stored under this fixed key, so getCloseable with the same string returns
        // the CloseableScope, and clearAll cancels the scope's context.
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            viewModelScope.toCloseableScope()
        )
    }

    /**
     * Unkeyed closeables go into a set, so the same instance passed twice is stored and closed
     * once.
     */
    internal constructor(vararg closeables: AutoCloseable) : this() {
        this.closeables.addAll(closeables)
    }

    internal constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ) : this() {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            viewModelScope.toCloseableScope()
        )
        this.closeables.addAll(closeables)
    }

    @Volatile
    private var isClosed = false

    /**
     * Serves only as the monitor for the synchronized blocks.
     */
    private val lock = PrepareFailure()

    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()

    private val closeables = mutableSetOf<AutoCloseable>()

    fun addCloseable(
        closeable: AutoCloseable,
    ) {
        if (isClosed) {
            closeWith(closeable)
        } else {
            synchronized(lock) {
                closeables.add(closeable)
            }
        }
    }

    fun putCloseable(
        key: String,
        closeable: AutoCloseable
    ) {
        if (isClosed) {
            closeWith(closeable)
        } else {
            synchronized(lock) {
                // put returns the key's previous value, and that value is closed after the lock is
                // released. For a new key it is null, which closeWith skips.
                keyedCloseables.put(key, closeable)
            }.also { closeWith(it) }
        }
    }

    /**
     * Closes every registered closeable; the keyed ones stay retrievable afterwards.
     */
    fun clearAll() {
        // A second call returns at once. isClosed is set before the lock is taken, so add and put
        // calls that read it afterwards close their argument instead of storing it.
        if (isClosed) return
        isClosed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeWith(closeable)
            }
            // When a close throws, the wrapped exception leaves this loop. Closeables after it in
            // this pass stay open, and since isClosed is already true, a later clearAll does not
            // reach them.
            for (closeable in closeables) {
                closeWith(closeable)
            }
            closeables.clear()
        }
    }

    /**
     * The cast is unchecked. A wrong T is not caught here but at the caller's first use of the
     * value as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? = synchronized(lock) {
        keyedCloseables[key]
    } as T?

    private fun closeWith(closeable: AutoCloseable?) {
        // Any exception from close is rethrown as a RuntimeException with the original as its
        // cause.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
