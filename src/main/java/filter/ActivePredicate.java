/*
 * Accepts state entries that are no longer pending and rejects pending ones.
 */
package filter;

import app.events3.StateData;
import predicates.Predicate;

public class ActivePredicate implements Predicate<StateData> {
    @Override
    public boolean test(StateData item) {
        return !item.isPending();
    }
}
