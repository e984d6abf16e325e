/*
 * Read-only view of a product video, exposing only its video ID.
 */
package app.product.model;

public interface ProductVideoEntry {
    String getVideoId();
}
