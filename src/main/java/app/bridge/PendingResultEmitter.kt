package app.bridge

import Cf.g_2
import app.events3.StateData
import app.resource.Resource

/**
 * Converts each Resource back to StateData before passing it to the collector.
 */
class PendingResultEmitter<T : Any>(
    private val collector: g_2<StateData<T>>
) : g_2<Resource<T, Throwable>> {
    override suspend fun emit(value: Resource<T, Throwable>) {
        collector.emit(value.toPendingState())
    }
}
