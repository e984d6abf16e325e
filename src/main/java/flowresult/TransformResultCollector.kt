/*
 * Maps each result's value through block while keeping its kind and error, then emits the mapped
 * result downstream.
 */
package flowresult

import kotlinx.coroutines.flow.FlowCollector
import app.resource.Resource

class TransformResultCollector<T, R, E : Throwable>(
    private val collector: FlowCollector<Resource<R, E>>,
    private val block: suspend (T) -> R
) : FlowCollector<Resource<T, E>> {
    override suspend fun emit(value: Resource<T, E>) {
        // A null value in a pending or error result skips block and stays null.
        val result: Resource<R, E> = when (value) {
            is Resource.Data -> Resource.success(block(value.value))
            is Resource.Pending -> Resource.Pending(value.value?.let { block(it) })
            is Resource.Error -> Resource.Error(value.error, value.value?.let { block(it) })
        }
        collector.emit(result)
    }
}
