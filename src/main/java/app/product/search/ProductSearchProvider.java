package app.product.search;

import app.catalog2.ProductSearch;
import app.provider.DependentProvider;

/**
 * Provides a product search with an empty query, its members injected. Searches for a query come
 * from FaqRepository.searchProducts.
 */
public final class ProductSearchProvider extends DependentProvider<ProductSearch> {

    @Override
    public ProductSearch get() {
        ProductSearch search = new ProductSearch("");
        injector.injectMembers(search);
        return search;
    }
}
