/*
 * Reloads cached ExpiringValue entries when a request asks for REFRESH_CACHE and also once the
 * stored value reports itself expired.
 */
package cachedsource

import app.resource.Resource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CachedDataSource<R : ExpiringFlowRequest, T>(cacheDataSource: FlowDataSource<R, ExpiringValue<T>>? = null, coroutineContext: CoroutineContext = EmptyCoroutineContext) : BaseCacheSource<R, ExpiringValue<T>>(cacheDataSource, coroutineContext) {

    override fun isUsable(request: R, data: Resource<ExpiringValue<T>, Throwable>): Boolean {
        return when(data) {
            is Resource.Pending -> false
            is Resource.Data -> {
                // For example, a normal request whose upstream copy is expired triggers loadData
                // with that copy as the pending value. An unexpired copy is emitted unchanged.
                request.requestType == FlowRequest.RequestType.REFRESH_CACHE || data.value.isExpired
            }
            is Resource.Error -> true
        }
    }

}
