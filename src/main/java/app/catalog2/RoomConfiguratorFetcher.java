/*
 * Every instance shares the one fixed cache file, "roomConfigurator", in the base class's storage
 * folder. CachedDataSource reads that file and asks isCacheValid whether the stored value may be
 * answered. It calls fetch only when the value is missing, stale or a forced refresh is asked.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.CachedDataSource;
import app.operation.OperationResult;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import brinorex.AbstractResponse;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the room configurator (its questions as steps and choices) and keeps it in a disk cache
 * for one day.
 */
public class RoomConfiguratorFetcher extends CachedDataSource<AbstractResponse> {
    CatalogRepository productService;

    /**
     * The limit is 86,400,000 ms. A file written earlier than that makes isFresh false, so the
     * next load fetches again.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);

    @Override
    protected SCRATCHObservable<OperationResult<AbstractResponse>> fetch(CancellableGroup g) {
        return productService.getRoomConfigurator();
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        return pf.createDescriptor(getStoragePath(), "roomConfigurator");
    }

    @Override
    protected Class<AbstractResponse> getResponseClass() {
        return AbstractResponse.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<AbstractResponse> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
