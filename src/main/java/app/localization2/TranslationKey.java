package app.localization2;

/**
 * Implementations supply the top-level JSON name, for example "department".
 */
public interface TranslationKey {

    /**
     * Returns the key used to match the translation associated with the key.
     *
     * @return the key to get the translation
     */
    String getKey();
}
