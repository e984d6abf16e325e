/*
 * Sets a ProjectListProcessTask's service field from the registry under the TaskFactory key, then
 * runs the ServiceTask injector on it to fill its inherited members.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.inject.BindingKey;

public final class ProjectListProcessTaskInjector extends Injector<ProjectListProcessTask> {

    public ProjectListProcessTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectListProcessTask object) {
        object.service = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }

}
