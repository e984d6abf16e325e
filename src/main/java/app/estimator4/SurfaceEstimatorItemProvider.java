package app.estimator4;

import app.di2.Provider;

import keys.Key;

import scopes.Scopes;

import settings.SettingsService;

import app.localization2.Localizer;

import viewmodel2.ViewModelFactory;

public final class SurfaceEstimatorItemProvider extends Provider<SurfaceEstimatorItem> {
    @Override
    public SurfaceEstimatorItem get() {
        return new SurfaceEstimatorItem(
                injector.get(Key.of(ViewModelFactory.class), Scopes.defaultScope()),
                injector.get(Key.of(SettingsService.class), Scopes.defaultScope()),
                injector.get(Key.of(Localizer.class), Scopes.defaultScope()));
    }
}
