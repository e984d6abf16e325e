/*
 * Supplies a new measurement presenter on each get(), resolving its formatter, analytics tracker
 * and loading listener from the injector with empty annotation values.
 */
package app.galrilix;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import app.preferences.MeasurementFormatter;

import app.inject.BindingKey;

import platform.LoadingListener;

import app.provider.DependentProvider;

public final class MeasurementPresenterProvider extends DependentProvider<MeasurementPresenterImpl> {
    @Override
    public MeasurementPresenterImpl get() {
        MeasurementFormatter unitFormatter = injector.resolve(BindingKey.of(MeasurementFormatter.class), AnnotationValues.empty());
        AnalyticsTracker analyticsTracker = injector.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty());
        LoadingListener enabler = injector.resolve(BindingKey.of(LoadingListener.class), AnnotationValues.empty());

        // Each call returns a separate instance, so point history and other state are not shared
        // between callers.
        return new MeasurementPresenterImpl(unitFormatter, analyticsTracker, enabler);
    }
}
