/*
 * Resolves FileStorage, FilePathFactory and OperationSource from the registry into an
 * AbstractEventTask's three public fields. It runs no further injector; subclass injectors such as
 * ProjectDeleteTaskInjector delegate here.
 */
package app.project2;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.operation.OperationSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import app.inject.BindingKey;

public final class AbstractEventTaskInjector extends Injector<AbstractEventTask> {

    public AbstractEventTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(AbstractEventTask object) {
        object.engine = registry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        object.dataStore = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
        object.dispatcher = registry.resolve(BindingKey.of(OperationSource.class), AnnotationValues.empty());
    }

}
