/*
 * Predicate that answers false for the first limit items it tests and true for every later one;
 * with limit 2, the answers are false, false, true, true.
 */
package app.events3;

import predicates.Predicate;

public class CountingFilter<T> implements Predicate<T> {
    private int n;
    private final int limit;

    public CountingFilter(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean test(T item) {
        if (n < limit) {
            n++;
            return false;
        }
        return true;
    }
}
