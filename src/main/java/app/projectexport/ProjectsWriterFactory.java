/*
 * Sets ProjectsWriter's path factory and file storage from the service registry, resolved without
 * annotations. It then passes the object to the ServiceTask injector so the fields of the base
 * task are injected too.
 */
package app.projectexport;

import app.storage2.FilePathFactory;
import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.storage2.FileStorage;

public final class ProjectsWriterFactory extends Injector<ProjectsWriter> {
    public ProjectsWriterFactory(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProjectsWriter object) {
        object.pathProvider = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        object.fileStore = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }
}
