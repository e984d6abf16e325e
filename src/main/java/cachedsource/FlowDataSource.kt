package cachedsource

import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * A data source that provides flows of data per request.
 */
interface FlowDataSource<R : FlowRequest, T : Any> {

    /**
     * Emit new data for the request.
     */
    suspend fun emit(request: R, data: T?)

    /**
     * Resource data is nullable, matching emit, which accepts null data.
     */
    fun requestFlow(request: R): Flow<Resource<T?, Throwable>>
}
