/*
 * Sets a ProjectLoadTask's service field from the registry under the TaskFactory key, then
 * delegates to the EntityOperationTask injector to fill its inherited members.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.EntityOperationTask;
import app.task.TaskFactory;
import app.inject.BindingKey;

public final class ProjectLoadTaskInjector extends Injector<ProjectLoadTask> {

    public ProjectLoadTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectLoadTask object) {
        object.service = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        registry.getInjector(EntityOperationTask.class).inject(object);
    }

}
