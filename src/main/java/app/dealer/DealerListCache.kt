/*
 * Serves the dealer list as a flow of resources, backed by a JSON disk cache and filled from
 * DealerApi. Each request names a cache entry, a one-day expiry, a cache-using request type and
 * the fetch block to run.
 */
package app.dealer

import app.cache.CacheSourceBase
import app.cache.DiskCacheDataSource
import app.cache.unwrapFlow
import app.resource.Resource
import cachedsource.ExpiringExecutableFlowDataSourceRequest
import cachedsource.FlowRequest
import com.solvodex.app.common.dealer.model.DealerList
import com.solvodex.app.common.dealer.model.DealerType
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import okio.FileSystem

internal class DealerListCache(
    private val dealerApi: DealerApi,
    json: Json,
    fileSystem: FileSystem,
) : CacheSourceBase<DealerList>(
    DiskCacheDataSource(
        json = json,
        serializer = DealerList.serializer(),
        fileSystem = fileSystem,
    )
) {

    fun observeDealerList(types: List<DealerType>): Flow<Resource<DealerList, Throwable>> {
        // The key embeds the list's toString, so the same types in a different order get a
        // separate cache entry.
        val cacheableId = "DealerList_$types"
        return requestFlow(
            ExpiringExecutableFlowDataSourceRequest(
                cacheableId = cacheableId,
                expiredInMilliseconds = 1.days.inWholeMilliseconds,
                requestType = FlowRequest.RequestType.USE_CACHE,
                block = { dealerApi.fetchDealerList(types) }
            )
        ).unwrapFlow()
    }
}
