/*
 * Exposes dealer lookups as flows of Resource values, each holding either data or a Throwable.
 */
package app.dealer2

import app.resource.Resource
import com.solvodex.app.common.dealer.model.Dealer
import com.solvodex.app.common.dealer.model.DealerList
import kotlinx.coroutines.flow.Flow

interface DealerRepository {
    fun getDealer(dealerName: String) : Flow<Resource<Dealer,Throwable>>
    fun getDealers() : Flow<Resource<DealerList,Throwable>>
}
