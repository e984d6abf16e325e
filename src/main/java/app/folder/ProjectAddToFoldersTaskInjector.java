package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.task.ServiceTask;
import app.task.TaskFactory;
import reflection.ClassKeys;

public final class ProjectAddToFoldersTaskInjector extends Injector<ProjectAddToFoldersTask> {

    public ProjectAddToFoldersTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectAddToFoldersTask object) {
        object.service = registry.resolve(ClassKeys.of(TaskFactory.class), AnnotationValues.empty());
        object.projectStore = registry.resolve(ClassKeys.of(FaqRepository.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }

}
