/*
 * Fetches the dealer list from the stores endpoint and decodes the response body into a
 * DealerList.
 */
package app.dealer

import app.http3.ApiEndpoints
import com.solvodex.app.common.dealer.model.DealerList
import com.solvodex.app.common.dealer.model.DealerType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal class DealerApi(
    private val httpClient: HttpClient,
    private val apiProvider: ApiEndpoints,
) {

    suspend fun fetchDealerList(types: List<DealerType>): DealerList {
        return httpClient.get("${apiProvider.getApiUrl()}/stores/v3") {
            parameter("fields", "DEFAULT")
            parameter("lang", apiProvider.getLanguage())
            // The types are sent as one query parameter holding their names joined by commas, in
            // list order.
            parameter("storeTypes", types.joinToString(",") { it.name })
        }.body()

    }
}
