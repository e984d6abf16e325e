/*
 * Forwards only the successOrNull() value of each result to the wrapped collector and drops
 * results where it is null.
 */
package flowresult

import kotlinx.coroutines.flow.FlowCollector
import app.resource.Resource
import resultvalues.successOrNull

class SuccessValueCollector<T, E : Throwable>(
    private val collector: FlowCollector<T>
) : FlowCollector<Resource<T, E>> {
    override suspend fun emit(value: Resource<T, E>) {
        value.successOrNull()?.let { collector.emit(it) }
    }
}
