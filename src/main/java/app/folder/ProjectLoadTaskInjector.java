package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.EntityOperationTask;
import app.task.TaskFactory;
import reflection.ClassKeys;

public final class ProjectLoadTaskInjector extends Injector<ProjectLoadTask> {

    public ProjectLoadTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectLoadTask object) {
        // The task's own service field is set first. The EntityOperationTask injector then fills
        // the inherited members.
        object.service = registry.resolve(ClassKeys.of(TaskFactory.class), AnnotationValues.empty());
        registry.getInjector(EntityOperationTask.class).inject(object);
    }

}
