package app.bridge

import Cf.g_2
import app.events3.StateData
import app.resource.Resource

/**
 * Converts each StateData to a Resource before passing it to the collector.
 */
class ResultEmitter<T : Any>(
    private val collector: g_2<Resource<T, Throwable>>
) : g_2<StateData<T>> {
    override suspend fun emit(value: StateData<T>) {
        collector.emit(value.toResult())
    }
}
