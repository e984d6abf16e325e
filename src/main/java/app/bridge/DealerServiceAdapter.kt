package app.bridge

import org.koin.core.component.KoinComponent as ScopeOwner
import org.koin.core.component.KoinScopeComponent as ScopeProvider
import app.dealer2.DealerRepository
import dealer2.Dealer2
import dealer2.DealerList2
import app.events3.StateData
import app.view2.PlanRepository
import com.dralanor.scratch.core.event.SCRATCHObservable
import flowresult.mapSuccessCatching

/**
 * Adapts [app.dealer2.DealerRepository] to the neutral [PlanRepository] contract.
 *
 * [loadPlan] fetches a specific dealer by [dealerName] and maps the app-layer
 * [Dealer] to the core [Dealer2].
 * [loadCatalog] retrieves all dealers and maps to [DealerList2].
 *
 * [DealerRepository] is resolved from the own scope when this is a
 * [ScopeProvider], otherwise from the root scope of [ScopeOwner.getKoin].
 */
class DealerServiceAdapter : PlanRepository, ScopeOwner {

    override fun loadPlan(dealerName: String): SCRATCHObservable<StateData<Dealer2>> {
        val flow = getDealerRepository().getDealer(dealerName)
            .mapSuccessCatching { dealer -> dealer.toCoreDealer() }
            .fromResultFlow()
        // Nothing is fetched until the observable is connected, because toObservable collects the
        // flow only then.
        return flow.toObservable()
    }

    override fun loadCatalog(): SCRATCHObservable<StateData<DealerList2>> {
        val flow = getDealerRepository().getDealers()
            .mapSuccessCatching { dealerList -> dealerList.toCoreDealerList() }
            .fromResultFlow()
        return flow.toObservable()
    }

    /**
     * Resolved on every call, never held. The scope is this object's own when it is a
     * ScopeProvider, else the Koin root scope.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun getDealerRepository(): DealerRepository {
        val owner: ScopeOwner = this
        val scope = if (owner is ScopeProvider) owner.scope else owner.getKoin().scopeRegistry.rootScope
        // No qualifier and no parameters: the unqualified DealerRepository binding is used.
        return scope.get(DealerRepository::class, null, null)
    }
}
