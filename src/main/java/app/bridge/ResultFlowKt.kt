package app.bridge

import Cf.f_2
import Cf.g_2
import app.events3.StateData
import app.operation.ScratchError
import app.resource.Resource

fun <T : Any> StateData<T>.toResult(): Resource<T, Throwable> {
    val data = data
    // Pending is checked first, so a pending state with data stays pending. Success with null data
    // falls through to error.
    return when {
        isPending -> Resource.pending(data)
        isSuccess && data != null -> Resource.success(data)
        else -> Resource.error(Throwable(errors.firstOrNull()?.message), data)
    }
}

/**
 * Error states always get code 0, and the original Throwable's type is lost.
 */
fun <T : Any> Resource<T, Throwable>.toPendingState(): StateData<T> = when (this) {
    is Resource.Pending -> StateData.createPending(value)
    is Resource.Data -> StateData.createSuccess(value)
    is Resource.Error -> StateData.createWithError(ScratchError(0, error.message), value)
}

/**
 * Conversion happens lazily for each collector, and values are never buffered here.
 */
fun <T : Any> f_2<StateData<T>>.toResultFlow(): f_2<Resource<T, Throwable>> = object : f_2<Resource<T, Throwable>> {
    override suspend fun collect(collector: g_2<Resource<T, Throwable>>) {
        this@toResultFlow.collect(ResultEmitter(collector))
    }
}

fun <T : Any> f_2<Resource<T, Throwable>>.fromResultFlow(): f_2<StateData<T>> = object : f_2<StateData<T>> {
    override suspend fun collect(collector: g_2<StateData<T>>) {
        this@fromResultFlow.collect(PendingResultEmitter(collector))
    }
}
