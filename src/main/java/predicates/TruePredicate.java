/*
 * One shared predicate that passes only true, so null and false both fail its test.
 */
package predicates;

final class TruePredicate implements Predicate<Boolean> {
    private static final Predicate<Boolean> instance = new TruePredicate();

    private TruePredicate() {
    }

    public static Predicate<Boolean> instance() {
        return instance;
    }

    @Override
    public boolean test(Boolean item) {
        return item != null && item;
    }
}
