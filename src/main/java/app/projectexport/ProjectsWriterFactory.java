package app.projectexport;

import app.content.IdGenerator;
import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import platform.Localizer;

public final class ProjectsWriterFactory extends Injector<ProjectsWriter> {
    public ProjectsWriterFactory(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProjectsWriter object) {
        object.projectsCache = registry.resolve(BindingKey.of(IdGenerator.class), AnnotationValues.empty());
        object.fileStorage = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
        // Sets the two fields declared in ProjectsWriter, then runs the ServiceTask injector for
        // the inherited ones. Run it before the writer executes.
        registry.getInjector(ServiceTask.class).inject(object);
    }
}
