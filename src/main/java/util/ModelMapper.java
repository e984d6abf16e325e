package util;

/**
 * Checks applied while mapping models.
 */
public final class ModelMapper {
    private ModelMapper() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return register(value);
    }

    /**
     * Fails when the value that mapping writes into or reads from is missing.
     */
    public static <T> T register(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
    /**
     * Fails when the JSON object a value is written into is missing.
     */
    public static <T> T prepare(T value) {
        return register(value);
    }

    /**
     * Fails when the JSON node a value is read from or written into is missing.
     */
    public static <T> T validate(T value) {
        return register(value);
    }

    /**
     * Fails when the JSON object a value is read from is missing.
     */
    public static <T> T validateJsonObject(T value) {
        return register(value);
    }

    /**
     * Fails when the document a model is written into is missing.
     */
    public static <T> T addMetadata(T value) {
        return register(value);
    }

    /**
     * Fails when a value that must be set is missing.
     */
    public static <T> T unwrap(T value) {
        return register(value);
    }

    /**
     * Fails when a value that must be set is missing.
     */
    public static <T> T requireNonNull(T value) {
        return register(value);
    }
}
