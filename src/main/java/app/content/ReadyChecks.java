/*
 * Supplies a predicate over combined observable values that passes only when every entry is a
 * StateData that is not pending.
 */
package app.content;

import app.events3.StateData;
import predicates.Predicate;

public class ReadyChecks {
    public static Predicate<Object[]> allReady() {
        return new Predicate<Object[]>() {
            @Override // predicates.Predicate
            public boolean test(Object[] value) {
                // An empty array passes. Any entry that is not a StateData, including null, fails
                // at once.
                for (Object object : value) {
                    if (!(object instanceof StateData) || ((StateData) object).isPending()) {
                        return false;
                    }
                }
                return true;
            }
        };
    }
}
