/*
 * Assigns ProjectPlanListLoader's FileStorage and FilePathFactory from the registry, then applies
 * the BaseLoader injector to the same instance.
 */
package app.projects2;

import app.data.BaseLoader;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class ProjectPlanListLoaderInjector extends Injector<ProjectPlanListLoader> {

    public ProjectPlanListLoaderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectPlanListLoader instance) {
        instance.service = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        instance.requestBuilder = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        // Looks up the base injector by the BaseLoader class and runs it on this instance, so
        // inherited fields are filled too.
        registry.getInjector(BaseLoader.class).inject(instance);
    }
}
