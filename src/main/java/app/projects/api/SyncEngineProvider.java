package app.projects.api;

import annotation.AnnotationValues;

import app.di3.AppConfig;
import app.estimator3.EstimatorService;
import app.provider.DependentProvider;

import injection.Keys;

import settings.SettingsService;

public final class SyncEngineProvider extends DependentProvider<SyncEngine> {
    /**
     * Each call builds a new engine with its own empty project cache; all four dependencies are
     * resolved with empty annotation values.
     */
    @Override
    public SyncEngine get() {
        return new SyncEngine(injector.resolve(Keys.keyOf(SyncApi.class), AnnotationValues.empty()),
                injector.resolve(Keys.keyOf(EstimatorService.class), AnnotationValues.empty()),
                injector.resolve(Keys.keyOf(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(Keys.keyOf(AppConfig.class), AnnotationValues.empty()));
    }
}
