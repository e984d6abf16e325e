package app.estimator4;

import app.di2.Provider;

import app.inject.BindingKey;

import scopes.Scopes;

import app.settings.SettingsService;

import app.localization2.Localizer;

import viewmodel2.ViewModelFactory;

public final class SurfaceEstimatorItemProvider extends Provider<SurfaceEstimatorItem> {
    @Override
    public SurfaceEstimatorItem get() {
        return new SurfaceEstimatorItem(
                injector.resolve(BindingKey.of(ViewModelFactory.class), Scopes.defaultScope()),
                injector.resolve(BindingKey.of(SettingsService.class), Scopes.defaultScope()),
                injector.resolve(BindingKey.of(Localizer.class), Scopes.defaultScope()));
    }
}
