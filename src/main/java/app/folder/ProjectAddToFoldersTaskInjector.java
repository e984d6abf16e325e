/*
 * Resolves the TaskFactory and FaqRepository instances from the registry into a
 * ProjectAddToFoldersTask's public fields, then runs the ServiceTask injector on it. Both fields
 * must be filled before execute runs, which calls service first and then projectStore for the
 * folder read.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.inject.BindingKey;

public final class ProjectAddToFoldersTaskInjector extends Injector<ProjectAddToFoldersTask> {

    public ProjectAddToFoldersTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectAddToFoldersTask object) {
        object.service = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        object.projectStore = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }

}
