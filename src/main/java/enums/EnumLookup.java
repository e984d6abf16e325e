package enums;

/** Finds an enum constant by its key string or its name; unknown or null strings give the fallback or null. */
public final class EnumLookup {
    private EnumLookup() {
    }

    public static <T extends Keyed> T fromKey(String key, T[] values, T fallback) {
        if (key != null) {
            for (T value : values) {
                if (key.equals(value.getKey())) {
                    return value;
                }
            }
        }
        return fallback;
    }

    public static <T extends Enum<T>> T find(T[] values, String name) {
        if (name != null) {
            for (T value : values) {
                if (value.name().equals(name)) {
                    return value;
                }
            }
        }
        return null;
    }
}
