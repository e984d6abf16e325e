package cachedsource

/**
 * A request for a flow data source.
 */
interface FlowRequest {

    enum class RequestType {
        USE_CACHE,

        REFRESH_CACHE
    }

    /**
     * The ID of the cacheable data.
     */
    val cacheableId: String

    /**
     * The type of request to perform.
     */
    val requestType: RequestType
}
