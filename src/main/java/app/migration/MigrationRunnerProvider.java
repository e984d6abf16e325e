/*
 * Builds a MigrationRunner from injector-resolved dependencies, passing TaskFactory, StateSource
 * and EventListenerFactory in the constructor's order; each call to get creates a new runner.
 */
package app.migration;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.project2.EventListenerFactory;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import state.StateSource;

public final class MigrationRunnerProvider extends DependentProvider<MigrationRunner> {

    @Override
    public MigrationRunner get() {
        return new MigrationRunner(
                injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(StateSource.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(EventListenerFactory.class), AnnotationValues.empty()));
    }

}
