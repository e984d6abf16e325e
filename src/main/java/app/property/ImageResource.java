package app.property;

/**
 * Marks a value that names an image (the Icon enum); ImageResolver turns it into a drawable.
 */
public interface ImageResource {
}
