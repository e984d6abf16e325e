/*
 * Error and pending results with a null value are rebuilt with successOrNull() of the last result
 * sent downstream, and all others pass through unchanged; before the first emit nothing is filled.
 */
package flowresult

import kotlinx.coroutines.flow.FlowCollector
import app.resource.Resource
import resultvalues.successOrNull

internal class PreviousValueCollector<T>(
    private val collector: FlowCollector<Resource<T, Throwable>>
) : FlowCollector<Resource<T, Throwable>> {
    private var previous: Resource<T, Throwable>? = null

    override suspend fun emit(value: Resource<T, Throwable>) {
        value.let { current ->
            when {
                current is Resource.Error && current.value == null -> {
                    Resource.error(current.error, previous?.successOrNull())
                }

                current is Resource.Pending && current.value == null -> {
                    Resource.pending(previous?.successOrNull())
                }

                else -> current
            }
        }.also {
            // Stores the rebuilt result rather than the raw input, so the next fill uses what
            // downstream actually received.
            previous = it
            collector.emit(it)
        }
    }
}
