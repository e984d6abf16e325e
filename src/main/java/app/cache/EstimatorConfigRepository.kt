/*
 * Loads estimator configurations through the API, caching each one on disk for five minutes. A
 * call builds an expiring request, runs it through the inherited cached flow, and strips the
 * expiry wrapper before returning.
 */
package app.cache

import kotlinx.coroutines.flow.Flow
import app.project.model.EstimatorType
import app.resource.Resource
import cachedsource.ExpiringExecutableFlowDataSourceRequest
import cachedsource.FlowRequest
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import estimator.EstimatorApi
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.json.Json
import okio.FileSystem

class EstimatorConfigRepository(
    private val estimatorApi: EstimatorApi,
    json: Json,
    fileSystem: FileSystem
) : CacheSourceBase<EstimatorConfiguration>(cacheDataSource =
    DiskCacheDataSource(json, EstimatorConfiguration.serializer(), fileSystem)
) {

    fun loadConfiguration(
        estimator: EstimatorType,
    ): Flow<Resource<EstimatorConfiguration, Throwable>> {
        // The id includes the estimator type, so each type gets its own cache file. Five minutes
        // is 300,000 ms.
        val request = ExpiringExecutableFlowDataSourceRequest(
            cacheableId = "EstimatorConfiguration_$estimator",
            expiredInMilliseconds = 5.minutes.inWholeMilliseconds,
            requestType = FlowRequest.RequestType.USE_CACHE
        ) {
            estimatorApi.loadConfiguration(estimator)
        }

        // The collector sees plain configurations wrapped in a Resource, not expiring values.
        return requestFlow(request).unwrapFlow()
    }

}
