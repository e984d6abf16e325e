package app.project3;

import annotation.AnnotationValues;
import injection.Injector;
import app.di2.ServiceRegistry;
import keys.InjectionKey;
import repository.ObservableSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class FolderLoaderInjector extends Injector<FolderLoader> {
    public FolderLoaderInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final FolderLoader instance) {
        instance.projectRepository = registry.resolve(InjectionKey.of(FileStorage.class), AnnotationValues.empty());
        instance.fileStore = registry.resolve(InjectionKey.of(FilePathFactory.class), AnnotationValues.empty());
        final Injector injector = registry.getInjector(ObservableSource.class);
        injector.inject(instance);
    }
}
