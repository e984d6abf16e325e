package app.estimator4;

import app.di2.Provider;

import app.inject.BindingKey;

import scopes.Scopes;

import settings.UnitFormatter;

import app.localization2.Localizer;

/**
 * Builds a new field on each get(), using the default-scope Localizer and UnitFormatter.
 */
public final class MeasurementFieldProvider extends Provider<MeasurementField> {
    @Override
    public MeasurementField get() {
        return new MeasurementField(
            injector.resolve(BindingKey.of(Localizer.class), Scopes.defaultScope()),
            injector.resolve(BindingKey.of(UnitFormatter.class), Scopes.defaultScope()));
    }
}
