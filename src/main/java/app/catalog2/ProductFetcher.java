/*
 * Cached data source for a single product's data, fetched from the catalog repository by product
 * id and stored in a per-product file; a stored copy counts as fresh for only five minutes.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.content.StringUtils;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.product3.ProductData;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class ProductFetcher extends CachedDataSource<ProductData> {
    CatalogRepository productService;

    /**
     * Five minutes, 300,000 ms, shorter than the hour or day used by the other fetchers in this
     * package.
     */
    private static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(5);

    private final String productId;

    public ProductFetcher(String productId) {
        // Converted once, so the request and the "product_" file name share the same id.
        this.productId = StringUtils.slashToPlus(productId);
    }

    @Override
    protected SCRATCHObservable<OperationResult<ProductData>> fetch(CancellableGroup g) {
        return productService.getProduct(productId);
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        return pf.createDescriptor(getStoragePath(), "product_" + productId);
    }

    @Override
    protected Class<ProductData> getResponseClass() {
        return ProductData.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<ProductData> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
