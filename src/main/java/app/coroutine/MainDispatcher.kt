/*
 * Declares the sealed base for main-thread coroutine dispatchers that also schedule delays, each
 * exposing an immediate variant of its own type.
 */
package app.coroutine

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {

    /**
     * Immediate version of this dispatcher.
     */
    abstract override val immediate: MainDispatcher
}
