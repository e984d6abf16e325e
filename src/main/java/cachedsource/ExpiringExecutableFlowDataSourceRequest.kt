package cachedsource

/**
 * A request for a flow data source with an expiration time.
 */
data class ExpiringExecutableFlowDataSourceRequest<T>(
    override val cacheableId: String,
    override val expiredInMilliseconds: Long,
    override val requestType: FlowRequest.RequestType = FlowRequest.RequestType.USE_CACHE,
    val block: suspend () -> T,
) : ExpiringFlowRequest
