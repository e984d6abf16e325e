package util;

/**
 * Argument checks of the JSON converters: a required object that is null fails at once.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static <T> T check(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
