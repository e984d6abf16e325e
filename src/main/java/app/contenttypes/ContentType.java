package app.contenttypes;

/**
 * The kinds of promotional content: a product of the catalogue, or custom content with its own
 * texts, image and link. Stored and read by constant name.
 */
public enum ContentType {
    PRODUCT,
    CUSTOM
}
