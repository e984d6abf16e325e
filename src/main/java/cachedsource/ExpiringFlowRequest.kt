package cachedsource

/**
 * A request for a flow data source with an expiration time.
 */
interface ExpiringFlowRequest : FlowRequest {

    /**
     * The time in milliseconds after which the data expires.
     */
    val expiredInMilliseconds: Long
}
