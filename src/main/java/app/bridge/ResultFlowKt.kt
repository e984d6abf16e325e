/*
 * Converts StateData to Resource and back, per value and lazily per flow.
 */
package app.bridge

import app.events3.StateData
import app.operation.ScratchError
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T : Any> StateData<T>.toResult(): Resource<T, Throwable> {
    // The local copy lets the compiler smart-cast data to non-null in the success branch.
    val data = data
    return when {
        isPending -> Resource.pending(data)
        // Pending takes priority even when data is present. Success with null data falls through
        // to error. For example, isSuccess with data null and no errors gives an error carrying
        // Throwable(null) and a null value.
        isSuccess && data != null -> Resource.success(data)
        else -> Resource.error(Throwable(errors.firstOrNull()?.message), data)
    }
}

/**
 * Errors come back with code 0 and only the message, so a round trip through toResult keeps the
 * state and data but not the original error objects.
 */
fun <T : Any> Resource<T, Throwable>.toPendingState(): StateData<T> = when (this) {
    is Resource.Pending -> StateData.loading(value)
    is Resource.Data -> StateData.success(value)
    is Resource.Error -> StateData.error(ScratchError(0, error.message), value)
}

/**
 * Nothing is collected until collect is called. Each collection subscribes to the upstream flow
 * again.
 */
fun <T : Any> Flow<StateData<T>>.toResultFlow(): Flow<Resource<T, Throwable>> = object : Flow<Resource<T, Throwable>> {
    override suspend fun collect(collector: FlowCollector<Resource<T, Throwable>>) {
        this@toResultFlow.collect(ResultEmitter(collector))
    }
}

fun <T : Any> Flow<Resource<T, Throwable>>.fromResultFlow(): Flow<StateData<T>> = object : Flow<StateData<T>> {
    override suspend fun collect(collector: FlowCollector<StateData<T>>) {
        this@fromResultFlow.collect(PendingResultEmitter(collector))
    }
}
