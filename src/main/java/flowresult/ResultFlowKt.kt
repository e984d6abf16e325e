package flowresult

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.resource.Resource

/**
 * Only results for which successOrNull gives a non-null value reach the downstream collector.
 */
fun <T, E : Throwable> Flow<Resource<T, E>>.successValues(): Flow<T> = flow {
    collect(SuccessValueCollector(this))
}

// Switches to the flow built from the latest success value; pending and error states are re-emitted without a value.
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R, E : Throwable> Flow<Resource<T, E>>.flatMapSuccess(
    getSuccessTransform: suspend (T) -> Flow<Resource<R, E>>,
): Flow<Resource<R, E>> = transformLatest {
    // transformLatest cancels the inner flow of the previous item when a new item arrives, so an
    // older transform cannot emit after a newer state.
    emitAll(
        when (it) {
            is Resource.Data -> getSuccessTransform(it.value)
            is Resource.Pending -> flowOf(Resource.Pending())
            is Resource.Error -> flowOf(Resource.Error(it.error))
        }
    )
}

/**
 * An exception thrown by block is not caught here and propagates to the collector.
 */
fun <T, R, E : Throwable> Flow<Resource<T, E>>.mapSuccessCatching(
    block: suspend (T) -> R,
): Flow<Resource<R, E>> = object : Flow<Resource<R, E>> {
    override suspend fun collect(collector: FlowCollector<Resource<R, E>>) {
        this@mapSuccessCatching.collect(TransformResultCollector(collector, block))
    }
}

// Pending and error results without a value take the success value of the previously emitted result.
fun <T> Flow<Resource<T, Throwable>>.fillMissingFromPrevious(): Flow<Resource<T, Throwable>> = flow {
    // Each collection gets its own PreviousValueCollector, so remembered values are never shared
    // between collectors.
    collect(PreviousValueCollector(this))
}
