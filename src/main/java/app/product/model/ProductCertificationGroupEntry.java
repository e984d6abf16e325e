/*
 * Read-only view of a certification group: its header and its certification list.
 */
package app.product.model;

import java.util.List;

public interface ProductCertificationGroupEntry {

    List<ProductCertificationEntry> getCertifications();

    String getHeader();
}
