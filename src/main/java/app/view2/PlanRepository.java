/*
 * Loads data as observables of StateData: loadPlan takes a string id and yields Dealer2, while
 * loadCatalog yields DealerList2.
 */
package app.view2;

import dealer2.Dealer2;
import dealer2.DealerList2;

import app.events3.StateData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PlanRepository {
    SCRATCHObservable<StateData<Dealer2>> loadPlan(String boreId);
    SCRATCHObservable<StateData<DealerList2>> loadCatalog();
}
