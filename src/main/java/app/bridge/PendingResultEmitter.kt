/*
 * Adapts a collector of StateData so it can receive Resource values, converting each one with
 * toPendingState.
 */
package app.bridge

import app.events3.StateData
import kotlinx.coroutines.flow.FlowCollector
import app.resource.Resource

class PendingResultEmitter<T : Any>(
    private val collector: FlowCollector<StateData<T>>
) : FlowCollector<Resource<T, Throwable>> {
    override suspend fun emit(value: Resource<T, Throwable>) {
        collector.emit(value.toPendingState())
    }
}
