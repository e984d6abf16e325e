/*
 * Turns the per-request resource flows from flowBlock into one StateFlow that can be restarted.
 * Each retry writes a new RetryData to requestState, flatMapLatest cancels the previous request's
 * flow and collects the new one, and the results go into valueState, which subscribers read.
 */
package cachedsource

import app.resource.Resource
import flowresult.fillMissingFromPrevious
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import resourceutils.dataOrNull

/**
 * A retryable state flow that can be retried with a new request.
 */
internal class RetryableStateFlow<R : FlowRequest, T>(
    scope: CoroutineScope,
    initialRequest: R,
    initialValue: Resource<T, Throwable> = Resource.pending(),
    private val flowBlock: (request: R) -> Flow<Resource<T, Throwable>>
) : StateFlow<Resource<T, Throwable>> {

    /**
     * The count makes each retry a distinct value, because MutableStateFlow ignores an equal
     * value, so retrying with an equal request would otherwise not restart flowBlock.
     */
    private data class RetryData<R : FlowRequest>(val request: R, val count: Int)

    private val requestState = MutableStateFlow(RetryData(initialRequest, 0))

    private val valueState = MutableStateFlow(initialValue)

    private val valueFlow = requestState
        .flatMapLatest { data ->
            flowBlock(data.request)
        }.fillMissingFromPrevious()

    init {
        // The coroutine lives as long as scope does, and collection keeps running after the last
        // subscriber leaves.
        scope.launch {
            // Start collecting only once the state has a subscriber.
            valueState.subscriptionCount.first { count ->
                count > 0
            }
            valueFlow.collect { value ->
                valueState.value = value
            }
        }
    }

    override val value: Resource<T, Throwable>
        get() = valueState.value

    override val replayCache: List<Resource<T, Throwable>>
        get() = valueState.replayCache

    override suspend fun collect(collector: FlowCollector<Resource<T, Throwable>>): Nothing {
        valueState.collect(collector)
    }

    /**
     * Retry with a new request.
     */
    fun retry(request: R) {
        // Shows pending at once while keeping the last data until the new flow emits.
        valueState.value = Resource.pending(valueState.value.dataOrNull())
        requestState.value = RetryData(
            request = request,
            count = requestState.value.count + 1
        )
    }
}
