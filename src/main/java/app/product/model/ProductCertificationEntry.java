/*
 * Read-only view of a certification's title and URL, implemented by ProductCertification.
 */
package app.product.model;

public interface ProductCertificationEntry {

    String getTitle();

    String getUrl();
}
