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

    /**
     * Fails when the value that mapping writes into or reads from is missing.
     */
    public static <T> T register(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
