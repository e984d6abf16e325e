/*
 * Reads dealer lists from a cache filtered by dealer type, and derives single-dealer lookups from
 * that same list stream. Each list emission maps one-to-one to a dealer result, so a lookup
 * updates whenever the cached list does.
 */
package app.dealer2

import app.dealer.DealerListCache
import app.project.bridge.ProjectInfoProvider
import app.resource.Resource
import com.solvodex.app.common.dealer.model.Dealer
import com.solvodex.app.common.dealer.model.DealerList
import com.solvodex.app.common.dealer.model.DealerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import support.failure
import support.success
import support.successOrEmpty

class DealerRepositoryImpl internal constructor(private val dealerDataSource: DealerListCache,
                           private val settingsService: ProjectInfoProvider) : DealerRepository  {

    /**
     * Turns each dealer-list resource into a dealer resource. A list yields the first dealer whose
     * name matches exactly, or a NoSuchElementException failure if none matches. An upstream error
     * is passed on as a failure.
     */
    class DealerMatchCollector(private val collector: FlowCollector<Resource<Dealer,Throwable>>,
                               private val dealerName: String) :
        FlowCollector<Resource<DealerList, Throwable>> {

        override suspend fun emit(value: Resource<DealerList, Throwable>) {
            collector.emit(
                when (val resource = value) {
                    is Resource.Data ->
                        resource.value.dealers
                            .find {
                                it.name == dealerName
                            }
                            ?.let { success(it) } ?: failure(NoSuchElementException("Dealer $dealerName not found"))

                    is Resource.Error -> failure(resource.error)

                    is Resource.Pending -> successOrEmpty()
                }
            )
        }
    }

    class DealerFlow(private val upstream: Flow<Resource<DealerList,Throwable>>,
                     private val dealerName: String)
        : Flow<Resource<Dealer,Throwable>> {
        /**
         * Each collect starts its own collection of the upstream flow through a new
         * DealerMatchCollector.
         */
        override suspend fun collect(collector: FlowCollector<Resource<Dealer, Throwable>>) {
            upstream.collect(DealerMatchCollector(collector,dealerName))
        }
    }

    override fun getDealer(dealerName: String) = DealerFlow(getDealers(), dealerName)

    override fun getDealers() : Flow<Resource<DealerList, Throwable>> =
        dealerDataSource.observeDealerList(
            if (settingsService.folderId.equals("US", ignoreCase = true))
                listOf(DealerType.STORE, DealerType.DISTRIBUTOR, DealerType.WHOLETAILER)
            else
                listOf(DealerType.STORE, DealerType.WHOLETAILER)
        )
}
