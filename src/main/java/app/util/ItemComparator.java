package app.util;

/**
 * Equality that treats two nulls as equal.
 */
public final class ItemComparator {
    private ItemComparator() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
