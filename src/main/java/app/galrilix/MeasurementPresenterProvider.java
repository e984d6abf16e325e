package app.galrilix;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import format.UnitFormatter;

import injection.Key;

import platform.LoadingListener;

import app.provider.DependentProvider;

public final class MeasurementPresenterProvider extends DependentProvider<MeasurementPresenterImpl> {
    /**
     * Each call builds a new presenter, taking its three dependencies from the injector with no
     * annotation qualifiers.
     */
    @Override
    public MeasurementPresenterImpl get() {
        UnitFormatter unitFormatter = injector.get(Key.of(UnitFormatter.class), AnnotationValues.empty());
        AnalyticsTracker analyticsTracker = injector.get(Key.of(AnalyticsTracker.class), AnnotationValues.empty());
        LoadingListener enabler = injector.get(Key.of(LoadingListener.class), AnnotationValues.empty());

        return new MeasurementPresenterImpl(unitFormatter, analyticsTracker, enabler);
    }
}
