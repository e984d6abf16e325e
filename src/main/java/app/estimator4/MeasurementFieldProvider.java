package app.estimator4;

import app.provider.DependentProvider;

import app.inject.BindingKey;

import annotation.AnnotationValues;

import app.preferences.MeasurementFormatter;

import app.localization2.Localizer;

/**
 * Builds a new field on each get(), using the default-scope Localizer and MeasurementFormatter.
 */
public final class MeasurementFieldProvider extends DependentProvider<MeasurementField> {
    @Override
    public MeasurementField get() {
        return new MeasurementField(
            injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()),
            injector.resolve(BindingKey.of(MeasurementFormatter.class), AnnotationValues.empty()));
    }
}
