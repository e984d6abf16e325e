/*
 * Builds a ProjectSyncManager for the dependency injector by resolving each of its eight
 * constructor dependencies from the injector's bindings.
 */
package app.providers;

import app.auth.AuthManager;
import app.faq.FaqRepository;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.mapping.DateConverter;
import app.mapping.EstimatorRequestMapper;
import app.mapping.EstimatorResponseMapper;
import app.lifecycle.AppLifecycle;
import app.projects.api.SyncRepository;
import app.provider.DependentProvider;
import app.task.TaskFactory;

public final class ServicesProvider extends DependentProvider<ProjectSyncManager> {
    @Override
    public ProjectSyncManager get() {
        // Arguments are resolved in the order the ProjectSyncManager constructor takes them. Every
        // lookup passes empty annotation values, so none of them is qualified. Each call to get
        // constructs a new manager.
        return new ProjectSyncManager(injector.resolve(BindingKey.of(AuthManager.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(SyncRepository.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(EstimatorRequestMapper.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(EstimatorResponseMapper.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(AppLifecycle.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(DateConverter.class), AnnotationValues.empty()));
    }
}
