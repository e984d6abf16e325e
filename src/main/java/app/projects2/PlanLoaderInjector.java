/*
 * Fills PlanLoader's storage and path-builder fields from the registry, then runs the BaseLoader
 * injector so the base-class dependencies are set as well.
 */
package app.projects2;

import app.data.BaseLoader;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class PlanLoaderInjector extends Injector<PlanLoader> {

    public PlanLoaderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(PlanLoader instance) {
        instance.service = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        instance.requestBuilder = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        // Runs after the subclass fields are assigned; all of them are needed before the loader's
        // observable connects.
        registry.getInjector(BaseLoader.class).inject(instance);
    }
}
