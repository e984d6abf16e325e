package app.task;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import time.Clock;

public final class EntityOperationTaskInjector extends Injector<EntityOperationTask> {
    /**
     * Constructs a new Injector with the specified {@link ServiceRegistry}.
     *
     * @param injector The injector to use for resolving the service dependencies.
     */
    public EntityOperationTaskInjector(ServiceRegistry injector) {
        super(injector);
    }

    @Override
    public void inject(EntityOperationTask instance) {
        // Sets the clock, then the storage fields through the ServiceTask injector. Both must be
        // set before execute runs.
        instance.httpClient = registry.resolve(BindingKey.of(Clock.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(instance);
    }
}
