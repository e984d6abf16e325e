/*
 * Cached data source for one product's downloads: fetch asks the catalog repository with the
 * product id, createRequest names a cache file per product, and a stored copy stays valid for one
 * day.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.content.StringUtils;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.product.download.ProductDownloadSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class ProductDownloadsFetcher extends CachedDataSource<ProductDownloadSource> {
    CatalogRepository productService;

    private final String productId;

    /**
     * One day, 86,400,000 ms.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);

    public ProductDownloadsFetcher(String productId) {
        // Converted once, so the request and the "product_downloads_" file name use the same form
        // of the id.
        this.productId = StringUtils.slashToPlus(productId);
    }

    @Override
    protected SCRATCHObservable<OperationResult<ProductDownloadSource>> fetch(CancellableGroup g) {
        return productService.getDownloads(productId);
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        // The distinct prefix keeps these files apart from the other product caches under the same
        // storage path.
        return pf.createDescriptor(getStoragePath(), "product_downloads_" + productId);
    }

    @Override
    protected Class<ProductDownloadSource> getResponseClass() {
        return ProductDownloadSource.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<ProductDownloadSource> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
