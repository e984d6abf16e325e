/*
 * Wraps the result of a request's own loading block with an expiry time, so subclasses only choose
 * their cache store and build requests. Fetched values are handed to the parent cached source,
 * optionally backed by a further cache source.
 */
package app.cache

import cachedsource.CachedDataSource
import cachedsource.ExpiringExecutableFlowDataSourceRequest
import cachedsource.ExpiringValue
import cachedsource.FlowDataSource
import moment.Moment
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CacheSourceBase<T>(
    cacheDataSource: FlowDataSource<ExpiringExecutableFlowDataSourceRequest<T>, ExpiringValue<T>>? = null,
    coroutineContext: CoroutineContext = EmptyCoroutineContext
): CachedDataSource<ExpiringExecutableFlowDataSourceRequest<T>, T>(cacheDataSource, coroutineContext) {

    /**
     * The block runs before the clock is read, so expiry counts from when loading finished. For
     * example, a block ending at 1,000 ms with expiredInMilliseconds 300,000 expires at 301,000.
     */
    override suspend fun loadData(request: ExpiringExecutableFlowDataSourceRequest<T>): ExpiringValue<T> =
        ExpiringValue(
            value = request.block(),
            expiredAtEpochMillis = (
                Moment.now().epochMillis() +
                request.expiredInMilliseconds
            )
        )

}
