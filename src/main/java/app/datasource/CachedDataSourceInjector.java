package app.datasource;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

/**
 * Fills the file storage and the path factory of every CachedDataSource; the fetchers' own
 * injectors call it after setting their repository.
 */
public final class CachedDataSourceInjector extends Injector<CachedDataSource> {
    public CachedDataSourceInjector(ServiceRegistry r) {
        super(r);
    }

    @Override
    public void inject(CachedDataSource instance) {
        instance.fileStorage = registry.resolveClass(FileStorage.class);
        instance.pathFactory = registry.resolveClass(FilePathFactory.class);
    }
}
