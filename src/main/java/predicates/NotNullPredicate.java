/*
 * One shared instance whose test passes any non-null value; the private constructor keeps it the
 * only one.
 */
package predicates;

final class NotNullPredicate<T> implements Predicate<T> {

    private static final Predicate instance = new NotNullPredicate();

    private NotNullPredicate() {
    }

    public static <T> Predicate<T> instance() {
        return instance;
    }

    @Override
    public boolean test(Object o) {
        return o != null;
    }
}
