/*
 * Cached data source for the products of one category: fetch asks the repository by category id,
 * and the cache file name carries that id so each category keeps its own stored copy.
 */
package app.catalog2;

import app.catalog.CategoryRepository;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.product3.Product;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class CategoryProductsFetcher extends CachedDataSource<Product> {
    CategoryRepository catalogService;

    /**
     * One day, 86,400,000 ms, passed to isFresh by isCacheValid.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);

    private final String categoryId;

    public CategoryProductsFetcher(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected SCRATCHObservable<OperationResult<Product>> fetch(CancellableGroup g) {
        return catalogService.getCategoryProducts(categoryId);
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        // For category id "42" the file is "categoryProduct_42" directly under the storage path.
        return pf.createDescriptor(getStoragePath(), "categoryProduct_" + categoryId);
    }

    @Override
    protected Class<Product> getResponseClass() {
        return Product.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<Product> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
