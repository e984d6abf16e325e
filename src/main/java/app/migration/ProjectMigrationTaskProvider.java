/*
 * Fills a ProjectMigrationTask's package-visible TaskFactory and TicketFactory fields from the
 * registry, then runs the ServiceTask injector so that the inherited members are injected too.
 */
package app.migration;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;

public final class ProjectMigrationTaskProvider extends Injector<ProjectMigrationTask> {

    public ProjectMigrationTaskProvider(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectMigrationTask instance) {
        instance.projectRepository = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        instance.projectConverter = registry.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty());

        registry.getInjector(ServiceTask.class).inject(instance);
    }
}
