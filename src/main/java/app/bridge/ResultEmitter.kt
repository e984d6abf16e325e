/*
 * Adapts a collector of Resource values so it can receive StateData, converting each one with
 * toResult.
 */
package app.bridge

import app.events3.StateData
import kotlinx.coroutines.flow.FlowCollector
import app.resource.Resource

class ResultEmitter<T : Any>(
    private val collector: FlowCollector<Resource<T, Throwable>>
) : FlowCollector<StateData<T>> {
    override suspend fun emit(value: StateData<T>) {
        collector.emit(value.toResult())
    }
}
