/*
 * Mutable Product that stores its list as given; finish() returns the same instance, so later
 * setProductSummaries calls still change it.
 */
package app.product3;

import java.util.List;

public class ProductBuilder extends Product {

    List<ProductSummary> productSummaries;

    @Override
    public List<ProductSummary> getProductSummaries() {
        return productSummaries;
    }

    public void setProductSummaries(List<ProductSummary> productSummaries) {
        this.productSummaries = productSummaries;
    }

    public ProductBuilder finish() {
        return this;
    }
}
