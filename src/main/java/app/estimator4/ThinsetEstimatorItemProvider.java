package app.estimator4;

import app.di2.Provider;

import app.inject.BindingKey;

import scopes.Scopes;

import app.settings.SettingsService;

import app.localization2.Localizer;

import viewmodel2.ViewModelFactory;

/**
 * Builds a new item per get() from the default-scope factory, settings and localizer.
 */
public final class ThinsetEstimatorItemProvider extends Provider<ThinsetEstimatorItem> {
    @Override
    public ThinsetEstimatorItem get() {
        return new ThinsetEstimatorItem(
                injector.resolve(BindingKey.of(ViewModelFactory.class), Scopes.defaultScope()),
                injector.resolve(BindingKey.of(SettingsService.class), Scopes.defaultScope()),
                injector.resolve(BindingKey.of(Localizer.class), Scopes.defaultScope()));
    }
}
