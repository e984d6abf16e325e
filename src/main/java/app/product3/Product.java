package app.product3;

import java.util.List;

/**
 * The products of one category, as the category products request answers them.
 */
public abstract class Product {

    public abstract List<ProductSummary> getProductSummaries();
}
