/*
 * Serves each request as a shared flow of Resource values, so requests with the same cacheableId
 * share one cache entry. Each entry runs a producer that first reads the optional upstream source
 * and calls loadData only when isUsable accepts the upstream result or there is no upstream.
 * Freshly loaded data is written back to upstream through its emit.
 */
package cachedsource

import app.resource.Resource
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseCacheSource<R : FlowRequest, T>(private val upstream : FlowDataSource<R, T>? = null, coroutineContext: CoroutineContext = EmptyCoroutineContext) : FlowDataSource<R, T> {
    protected abstract suspend fun loadData(request: R) : T

    /**
     * Entries are keyed by cacheableId and are never removed here, so every later request with
     * that id reuses its entry.
     */
    private val cacheEntries = mutableMapOf<String, RetryableStateFlow<R, T>>()
    private val scope = CoroutineScope(coroutineContext)
    private val mutex = Mutex()

    /**
     * A true result means the value must be reloaded: errors always are, pending values never are,
     * and data only under REFRESH_CACHE.
     */
    protected open fun isUsable(request: R, data: Resource<T, Throwable>): Boolean {
        return when(data) {
            is Resource.Pending -> false
            is Resource.Data -> {
                request.requestType == FlowRequest.RequestType.REFRESH_CACHE
            }
            is Resource.Error -> true
        }
    }


    override suspend fun emit(request: R, data: T?) {
    }

    final override fun requestFlow(request: R): Flow<Resource<T, Throwable>> {
        return flow {
            // Lookup and insert happen under the mutex, so two concurrent first requests for one
            // id cannot create two entries.
            val entry = mutex.withLock {
                cacheEntries[request.cacheableId]?.also { entry ->
                    if(isUsable(request, entry.value)) {
                        entry.retry(request)
                    }
                } ?: run {
                    createCacheEntry(request).also {
                        cacheEntries[request.cacheableId] = it
                    }
                }
            }
            emitAll(entry)
        }
    }

    private fun createCacheEntry(initialRequest : R) : RetryableStateFlow<R, T> {
        // For example, a REFRESH_CACHE request with upstream data x emits Pending(x), then
        // Data(loaded). A normal request simply passes x on.
        return RetryableStateFlow(scope, initialRequest) { request ->
            flow {
                upstream?.requestFlow(request)?.collect { value ->
                    when(value) {
                        is Resource.Pending -> emit(value)
                        is Resource.Data -> {
                            if(isUsable(request, value)) {
                                emitInternalRead(this, request, value.value)
                            } else {
                                emit(value)
                            }
                        }
                        is Resource.Error -> emitInternalRead(this, request, value.value)
                    }
                } ?: run {
                    emitInternalRead(this, request, null)
                }
            }
        }
    }

    /**
     * Emits pending carrying the old value before loading. If upstream emit fails after a good
     * load, the caller still gets an Error.
     */
    private suspend fun emitInternalRead(collector: FlowCollector<Resource<T, Throwable>>, request: R, oldValue : T?) {
        try {
            collector.emit(Resource.pending(oldValue))
            val data = loadData(request)
            upstream?.emit(request, data)
            collector.emit(Resource.Data(data))
        } catch (e : Throwable) {
            // Cancellation is passed on instead of being emitted as an error.
            if (e is CancellationException) {
                throw e
            }
            collector.emit(Resource.Error(e))
        }
    }
}
