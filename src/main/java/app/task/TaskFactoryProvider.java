/*
 * Creates a TaskFactoryImpl on each get() call, handing it the provider's own injector as the
 * registry together with the OperationSource and SerialDelegate resolved from that injector.
 */
package app.task;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.provider.DependentProvider;

public final class TaskFactoryProvider extends DependentProvider<TaskFactoryImpl> {
    @Override
    public TaskFactoryImpl get() {
        return new TaskFactoryImpl(injector, injector.resolve(BindingKey.of(OperationSource.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(SerialDelegate.class), AnnotationValues.empty()));
    }
}
