package app.project3;

import annotation.AnnotationValues;
import injection.Injector;
import app.di2.ServiceRegistry;
import keys.InjectionKey;
import app.faq.FaqRepository;
import repository.ObservableSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class ProjectListLoaderInjector extends Injector<ProjectListLoader> {
    public ProjectListLoaderInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final ProjectListLoader instance) {
        instance.projectRepository = registry.resolve(InjectionKey.of(FileStorage.class), AnnotationValues.empty());
        instance.fileStore = registry.resolve(InjectionKey.of(FilePathFactory.class), AnnotationValues.empty());
        instance.projectService = registry.resolve(InjectionKey.of(FaqRepository.class), AnnotationValues.empty());
        final Injector injector = registry.getInjector(ObservableSource.class);
        injector.inject(instance);
    }
}
