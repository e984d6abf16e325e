/*
 * Fills the three public fields of a ProjectMoveToFolderTask, each resolved from the registry by
 * type with empty annotation values, then runs the ServiceTask injector on the same object.
 * projectStore and service must be set before execute runs.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.inject.BindingKey;

public final class ProjectMoveToFolderTaskInjector extends Injector<ProjectMoveToFolderTask> {

    public ProjectMoveToFolderTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectMoveToFolderTask object) {
        object.service = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        object.folderStore = registry.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty());
        object.projectStore = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }

}
