package app.content3;

/**
 * Where the promotional content is kept: the remote configuration key whose value is the JSON
 * array of promoted items.
 */
final class Bindings {
    private Bindings() {
    }

    static String storageKey() {
        return "promotional_content";
    }
}
