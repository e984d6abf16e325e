/*
 * Extends the row model with access to the ProductSummary the row was built from.
 */
package productsearch;

import app.product3.ProductSummary;

public interface ProductEntryItem extends ProductItemModel {

    ProductSummary getProduct();
}
