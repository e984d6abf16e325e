/*
 * Fills the two package-private fields ProjectsLoader needs, storage and ticket factory, from the
 * service registry with no qualifying annotations. It then hands the same object to the
 * ServiceTask injector, so the base task's dependencies are set as well.
 */
package app.projectexport;

import app.storage.LocalStorage;
import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.ticket.TicketFactory;

public final class ProjectsLoaderFactory extends Injector<ProjectsLoader> {
    public ProjectsLoaderFactory(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProjectsLoader object) {
        object.cacheSource = registry.resolve(BindingKey.of(LocalStorage.class), AnnotationValues.empty());
        object.userSession = registry.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }
}
