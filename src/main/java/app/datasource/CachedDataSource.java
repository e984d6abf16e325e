package app.datasource;

import app.events3.StateData;
import app.operation.OperationResult;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A data source kept in a file: on the first subscription it reads the file; a value the subclass
 * finds valid is answered at once, otherwise the stored value (if any) is answered as loading
 * while the subclass fetches a new one, which is then stored and answered. A failed fetch answers
 * its errors together with the stored value.
 */
public abstract class CachedDataSource<T> extends BaseDataSource<T> {

    /** Filled by CachedDataSourceInjector. */
    FileStorage fileStorage;
    FilePathFactory pathFactory;

    private final ColdObservable<StateData<T>> state = new ColdObservable<StateData<T>>() {
        @Override
        protected void connectSource(CancellableGroup group) {
            load(group, false);
        }
    };

    protected abstract SCRATCHObservable<OperationResult<T>> fetch(CancellableGroup group);

    protected abstract ResourcePath createRequest(FilePathFactory pathFactory);

    protected abstract Class<T> getResponseClass();

    protected abstract boolean isCacheValid(FileResult<T> fileResult);

    /** The folder the cache files go in. */
    protected String getStoragePath() {
        return "cache";
    }

    /** True when the file holds a value written less than maxAgeMillis ago. */
    protected boolean isFresh(FileResult<T> fileResult, long maxAgeMillis) {
        return fileResult != null && fileResult.hasValue()
                && System.currentTimeMillis() - fileResult.getTimestamp() < maxAgeMillis;
    }

    @Override
    public SCRATCHObservable<StateData<T>> observe() {
        return state;
    }

    @Override
    public void refresh(CancellableGroup group) {
        load(group, false);
    }

    @Override
    public void forceRefresh(CancellableGroup group) {
        load(group, true);
    }

    /** Deletes the stored value, so the next load fetches a new one. */
    public void invalidate() {
        fileStorage.delete(createRequest(pathFactory)).first().subscribeNext(new CancellableGroup(), deleted -> { });
    }

    private void load(final CancellableGroup group, final boolean force) {
        final ResourcePath path = createRequest(pathFactory);
        fileStorage.loadObject(path, getResponseClass()).first().subscribeNext(group, cached -> {
            final T stored = cached != null && cached.hasValue() ? cached.getValue() : null;
            if (!force && stored != null && isCacheValid(cached)) {
                state.next(StateData.success(stored));
                return;
            }
            state.next(StateData.loading(stored));
            fetch(group).first().subscribeNext(group, result -> {
                if (result.isCancelled()) {
                    return;
                }
                if (result.isSuccess()) {
                    fileStorage.saveObject(path, getResponseClass(), result.getValue()).first()
                            .subscribeNext(group, saved -> { });
                    state.next(StateData.success(result.getValue()));
                } else {
                    state.next(StateData.errors(result.getErrors(), stored));
                }
            });
        });
    }
}
