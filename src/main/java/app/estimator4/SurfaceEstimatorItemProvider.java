/*
 * Builds a new SurfaceEstimatorItem on each get(), resolving the view model factory, settings
 * service and localizer from the injector with empty annotation values.
 */
package app.estimator4;

import app.provider.DependentProvider;

import app.inject.BindingKey;

import annotation.AnnotationValues;

import app.settings.SettingsService;

import app.localization2.Localizer;

import viewmodel2.ViewModelFactory;

public final class SurfaceEstimatorItemProvider extends DependentProvider<SurfaceEstimatorItem> {
    @Override
    public SurfaceEstimatorItem get() {
        return new SurfaceEstimatorItem(
                injector.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
