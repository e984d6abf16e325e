/*
 * Resolves the FileStorage and FilePathFactory fields of a FolderLoader from the registry. It then
 * applies the ObservableSource injector to the same instance.
 */
package app.project3;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import repository.ObservableSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class FolderLoaderInjector extends Injector<FolderLoader> {
    public FolderLoaderInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final FolderLoader instance) {
        instance.projectRepository = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        instance.fileStore = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        // This runs after the subclass fields are assigned, so the base-class injection sees a
        // fully set instance.
        final Injector injector = registry.getInjector(ObservableSource.class);
        injector.inject(instance);
    }
}
