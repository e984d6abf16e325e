/*
 * Builds a SyncEngine by resolving its four dependencies from the injector, each with empty
 * annotation values. Each call to get creates a new engine with its own empty project cache.
 */
package app.projects.api;

import annotation.AnnotationValues;

import app.di3.AppConfig;
import app.estimator3.EstimatorService;
import app.provider.DependentProvider;

import app.inject.BindingKey;

import app.settings.SettingsService;

public final class SyncEngineProvider extends DependentProvider<SyncEngine> {
    @Override
    public SyncEngine get() {
        return new SyncEngine(injector.resolve(BindingKey.of(SyncApi.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(EstimatorService.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(AppConfig.class), AnnotationValues.empty()));
    }
}
