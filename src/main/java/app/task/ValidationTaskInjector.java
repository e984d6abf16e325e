package app.task;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.storage.LocalStorage;

public final class ValidationTaskInjector extends Injector<ValidationTask> {
    /**
     * Constructs a new Injector with the specified {@link ServiceRegistry}.
     *
     * @param injector The injector to use for resolving the service dependencies.
     */
    public ValidationTaskInjector(ServiceRegistry injector) {
        super(injector);
    }

    @Override
    public void inject(ValidationTask instance) {
        // LocalStorage is set here because ServiceTaskInjector fills only the shared storage
        // fields.
        instance.validator = registry.resolve(BindingKey.of(LocalStorage.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(instance);
    }
}
