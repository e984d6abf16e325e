/*
 * Supplies the category list as a cached data source: fetch asks the category repository for a
 * fresh list, createRequest names the cache file, and isCacheValid decides whether a stored copy
 * may be served instead of fetching again.
 */
package app.catalog2;

import app.catalog.CategoryRepository;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.product3.CategoryList;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class CategoryListFetcher extends CachedDataSource<CategoryList> {
    /**
     * Package-private so the injector in this package can assign it; fetch needs it set before it
     * runs.
     */
    CategoryRepository catalogService;

    /**
     * One day in milliseconds, 86,400,000, passed to isFresh by isCacheValid.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);

    @Override
    protected SCRATCHObservable<OperationResult<CategoryList>> fetch(CancellableGroup g) {
        return catalogService.getCategoryList();
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        return pf.createDescriptor(getStoragePath() + "/category", "categoryListV2");
    }

    @Override
    protected Class<CategoryList> getResponseClass() {
        return CategoryList.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<CategoryList> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
