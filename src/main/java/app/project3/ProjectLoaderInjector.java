/*
 * Resolves the FileStorage, FilePathFactory and FaqRepository fields of a ProjectLoader from the
 * registry. It then applies the ObservableSource injector to the same instance.
 */
package app.project3;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import repository.ObservableSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class ProjectLoaderInjector extends Injector<ProjectLoader> {
    public ProjectLoaderInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final ProjectLoader instance) {
        instance.projectRepository = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        instance.fileStore = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        instance.projectService = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        // This runs after the three fields are assigned, so the base-class injection sees a loader
        // whose dependencies are already set.
        final Injector injector = registry.getInjector(ObservableSource.class);
        injector.inject(instance);
    }
}
