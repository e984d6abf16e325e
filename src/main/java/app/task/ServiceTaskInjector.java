package app.task;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.storage2.FileStorage;
import app.storage2.FilePathFactory;

public final class ServiceTaskInjector extends Injector<ServiceTask> {
    /**
     * Constructs a new Injector with the specified {@link ServiceRegistry}.
     *
     * @param injector The injector to use for resolving the service dependencies.
     */
    public ServiceTaskInjector(ServiceRegistry injector) {
        super(injector);
    }

    /**
     * Sets only the two shared storage fields. Subclass injectors call this after setting their
     * own fields.
     */
    @Override
    public void inject(ServiceTask instance) {
        instance.documentService = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        instance.documentIdService = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
    }
}
