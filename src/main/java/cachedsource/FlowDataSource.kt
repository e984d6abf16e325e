package cachedsource

import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * A data source that provides flows of data per request.
 */
interface FlowDataSource<R : FlowRequest, T> {

    /**
     * Emit new data for the request.
     */
    suspend fun emit(request: R, data: T?)

    fun requestFlow(request: R): Flow<Resource<T, Throwable>>
}
