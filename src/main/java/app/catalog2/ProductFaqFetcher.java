/*
 * Cached data source for one product's FAQ list: fetch asks the catalog repository by product id,
 * and the result is cached in a per-product file that counts as fresh for one day.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.content.StringUtils;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.products.ProductFaqList;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class ProductFaqFetcher extends CachedDataSource<ProductFaqList> {
    /**
     * Package-private, so code in this package can assign it; fetch needs it set first.
     */
    CatalogRepository productService;

    /**
     * One day, 86,400,000 ms.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);

    private final String productId;

    public ProductFaqFetcher(String productId) {
        // Converted once, so fetch and the "product_faq_" file name use the same id.
        this.productId = StringUtils.slashToPlus(productId);
    }

    @Override
    protected SCRATCHObservable<OperationResult<ProductFaqList>> fetch(CancellableGroup g) {
        return productService.getFaq(productId);
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        return pf.createDescriptor(getStoragePath(), "product_faq_" + productId);
    }

    @Override
    protected Class<ProductFaqList> getResponseClass() {
        return ProductFaqList.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<ProductFaqList> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
