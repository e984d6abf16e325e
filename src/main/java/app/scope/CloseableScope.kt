/*
 * A coroutine scope over a fixed context that can also be closed like a resource. close cancels
 * the Job in that context, if there is one, and with it the scope's coroutines. This lets
 * CloseableRegistry end a scope along with its other closeables.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {

    /**
     * Reuses the other scope's context object, so closing this cancels that scope's Job too.
     */
    constructor(coroutineScope: CoroutineScope): this(coroutineScope.coroutineContext)

    override fun close() = coroutineContext.cancel()

    override val coroutineContext get() = context
}
